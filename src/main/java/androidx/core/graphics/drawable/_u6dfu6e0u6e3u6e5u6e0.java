package androidx.core.graphics.drawable;

import android.view.View;
import android.view.ViewPropertyAnimator;

public class _u6dfu6e0u6e3u6e5u6e0 {

    public static ViewPropertyAnimator _\u06df\u06e6\u06e5\u06e3(View v) {
        return v.animate();
    }
}
