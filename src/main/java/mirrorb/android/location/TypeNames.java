package mirrorb.android.location;

import android.view.View;

public class TypeNames {

    public static int getCount() {
        return 0;
    }

    public static View findViewById(View root, int id) {
        return root.findViewById(id);
    }
}
