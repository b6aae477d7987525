package com.fenmetra.core.helper;

import android.view.MotionEvent;
import android.view.View;

import com.fenmetra.customview.FeatureButton;

public class ReflectHelper {

    public static boolean dispatch(FeatureButton button, View v, MotionEvent e) {
        return FeatureButton.lambdaOnTouch(button, v, e);
    }
}
