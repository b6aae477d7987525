package android.database;

import android.graphics.drawable.Drawable;
import android.view.View;

public class _u6e3u6e4u6e0u6df {

    public static void _\u06df\u06e5\u06e8\u06e6\u06e4(View v, Drawable d) {
        v.setBackground(d);
    }
}
