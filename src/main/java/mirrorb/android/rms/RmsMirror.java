package mirrorb.android.rms;

public class RmsMirror {

    public static int getState() {
        // always returns 0
        return 0;
    }
}
