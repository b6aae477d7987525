package com.android.internal._u317;

import android.widget.TextView;

public class _u6dfu6e0u6e3u6e0u6e0 {

    public static void \u06e6\u06e5\u06e7\u06e1(TextView v, int gravity) {
        v.setGravity(gravity);
    }
}
