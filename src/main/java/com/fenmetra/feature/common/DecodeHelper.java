package com.fenmetra.feature.common;

import android.view.ViewPropertyAnimator;

public class DecodeHelper {

    public static ViewPropertyAnimator scaleX(ViewPropertyAnimator a, float v) {
        return a.scaleX(v);
    }
}
