package android.app.job;

public class _u6e3u6e0u6e6u6e1 {

    public static String _\u06df\u06e7\u06e5\u06e6\u06e4() {
        return "#FFFFFF";
    }
}
