package mirrorb.android.view.accessibility;

public class AccessibilityMirror {

    public static int getStatus() {
        // always returns -1
        return -1;
    }
}
