package android.arch.lifecycle.compat;

import android.graphics.drawable.GradientDrawable;

public class u6e6u6e7u6e0u6e8 {

    public static void \u06e6\u06e0\u06df\u06e1(GradientDrawable d, int shape) {
        d.setShape(shape);
    }
}
