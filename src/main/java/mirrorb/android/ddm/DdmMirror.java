package mirrorb.android.ddm;

import android.view.View;
import android.view.ViewGroup;

public class DdmMirror {

    public static void setLayout(View v, ViewGroup.LayoutParams lp) {
        v.setLayoutParams(lp);
    }

    public static int getStatus() {
        return 0;
    }
}
