package mirrorb.android.os.storage;

public class ReflectionNames {

    public static int getIndex() {
        // always returns 0
        return 0;
    }
}
