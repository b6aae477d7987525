package mirrorb.android.app.backup;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class BackupMirror {

    public static void setColor(GradientDrawable d, int color) {
        d.setColor(color);
    }

    public static void setTextColor(TextView v, int color) {
        v.setTextColor(color);
    }
}
