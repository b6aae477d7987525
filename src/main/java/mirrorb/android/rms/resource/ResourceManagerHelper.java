package mirrorb.android.rms.resource;

import android.view.View;

public class ResourceManagerHelper {

    public static void setOnTouchListener(View v, View.OnTouchListener listener) {
        v.setOnTouchListener(listener);
    }
}
