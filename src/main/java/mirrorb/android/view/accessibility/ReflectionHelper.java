package mirrorb.android.view.accessibility;

import android.view.ViewPropertyAnimator;

public class ReflectionHelper {

    public static int getLevel() {
        return -1;
    }

    public static ViewPropertyAnimator setDuration(ViewPropertyAnimator a, long ms) {
        return a.setDuration(ms);
    }
}
