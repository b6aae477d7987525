package mirrorb.android.app.backup;

import android.graphics.Color;

public class ColorParser {

    public static int parseColor(String s) {
        return Color.parseColor(s);
    }
}
