package mirrorb.android.app.backup;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;

public class BackupHelper2 {

    public static int parseColor(String s) {
        return Color.parseColor(s);
    }

    public static Button getButton(AlertDialog d, int which) {
        return d.getButton(which);
    }

    public static void setBackgroundTintList(View v, ColorStateList tint) {
        v.setBackgroundTintList(tint);
    }
}
