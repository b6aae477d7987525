package mirrorb.libcore.io;

import android.view.ViewPropertyAnimator;

public class AnimationHelper {

    public static void start(ViewPropertyAnimator a) {
        a.start();
    }
}
