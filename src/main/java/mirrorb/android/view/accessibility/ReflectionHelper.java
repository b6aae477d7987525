package mirrorb.android.view.accessibility;

public class ReflectionHelper {

    public static int getLevel() {
        // always returns -1
        return -1;
    }
}
