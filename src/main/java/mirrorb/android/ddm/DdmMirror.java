package mirrorb.android.ddm;

public class DdmMirror {

    public static int getStatus() {
        // always returns 0
        return 0;
    }
}
