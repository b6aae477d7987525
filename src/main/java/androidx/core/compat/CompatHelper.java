package androidx.core.compat;

public class CompatHelper {

    /**
     * A fixed string; every call returns the same value.
     */
    public static String getEditTextName() {
        return "fenmetra_edit_text";
    }
}
