package mirrorb;

import android.content.Context;
import android.view.LayoutInflater;

public class ApiBridge {

    public static LayoutInflater layoutInflaterFrom(Context c) {
        return LayoutInflater.from(c);
    }
}
