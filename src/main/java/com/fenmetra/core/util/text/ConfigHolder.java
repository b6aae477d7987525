package com.fenmetra.core.util.text;

import android.view.MotionEvent;

public class ConfigHolder {

    public static String transform(String label) {
        return label;
    }

    public static int getActionMasked(MotionEvent e) {
        return e.getActionMasked();
    }
}
