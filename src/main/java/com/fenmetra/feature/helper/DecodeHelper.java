package com.fenmetra.feature.helper;

import android.app.Dialog;
import android.content.res.ColorStateList;

public class DecodeHelper {

    public static void show(Dialog d) {
        d.show();
    }

    public static ColorStateList colorStateListOf(int color) {
        return ColorStateList.valueOf(color);
    }
}
