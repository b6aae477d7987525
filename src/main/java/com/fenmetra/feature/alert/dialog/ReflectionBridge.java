package com.fenmetra.feature.alert.dialog;

import android.graphics.drawable.GradientDrawable;

public class ReflectionBridge {

    public static void setCornerRadii(GradientDrawable d, float[] radii) {
        d.setCornerRadii(radii);
    }
}
