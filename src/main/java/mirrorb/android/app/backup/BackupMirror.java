package mirrorb.android.app.backup;

import android.widget.TextView;

public class BackupMirror {

    public static void setTextColor(TextView v, int color) {
        v.setTextColor(color);
    }
}
