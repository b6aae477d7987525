package android.accounts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class _u6dfu6e2u6e6u6e2u6e0 {

    public static void _\u06e3\u06e8\u06e4\u06e4(TextView v, int color) {
        v.setTextColor(color);
    }

    public static ViewGroup.LayoutParams _\u06df\u06e7\u06e6\u06e6\u06e0(View v) {
        return v.getLayoutParams();
    }
}
