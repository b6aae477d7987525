package com.fenmetra.core.helper;

import android.view.ViewGroup;

public class CompatUtils {

    public static void setMargins(ViewGroup.MarginLayoutParams lp, int left, int top, int right, int bottom) {
        lp.setMargins(left, top, right, bottom);
    }
}
