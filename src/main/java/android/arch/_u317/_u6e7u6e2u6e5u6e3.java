package android.arch._u317;

import android.view.ViewPropertyAnimator;

public class _u6e7u6e2u6e5u6e3 {

    public static ViewPropertyAnimator _\u06e3\u06e5\u06e1\u06e0(ViewPropertyAnimator a, float v) {
        return a.scaleY(v);
    }
}
