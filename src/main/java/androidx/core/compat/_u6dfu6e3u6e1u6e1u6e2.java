package androidx.core.compat;

public class _u6dfu6e3u6e1u6e1u6e2 {

    public static String _\u06e3\u06e7\u06e8\u06e8() {
        return "#3F51B5";
    }
}
