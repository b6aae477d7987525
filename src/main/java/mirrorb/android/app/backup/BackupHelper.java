package mirrorb.android.app.backup;

import android.view.View;

public class BackupHelper {

    public static int getDefaultSize(int measureSpec) {
        return View.MeasureSpec.getSize(measureSpec);
    }
}
