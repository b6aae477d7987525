package mirrorb.android.accounts;

import android.view.View;

public class AccountMirror {

    public static void invalidate(View v) {
        v.invalidate();
    }
}
