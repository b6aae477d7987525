package mirrorb.android.location;

public class TypeNames {

    public static int getCount() {
        // always returns 0
        return 0;
    }
}
