package mirrorb.dalvik.system;

import android.app.AlertDialog;
import android.view.View;

import com.fenmetra.common.ResourceContext;
import com.fenmetra.common.TokenHolder;

public class DalvikMirror {

    public static String getDefaultColor() {
        return "#([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})";
    }

    public static ResourceContext getResources(TokenHolder tokenHolder) {
        return tokenHolder.resourceContext;
    }

    public static void setView(AlertDialog d, View v) {
        d.setView(v);
    }
}
