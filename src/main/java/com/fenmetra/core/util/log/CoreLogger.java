package com.fenmetra.core.util.log;

import android.widget.TextView;

public class CoreLogger {

    public static void setText(TextView v, String text) {
        v.setText(text);
    }
}
