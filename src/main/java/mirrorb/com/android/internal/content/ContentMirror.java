package mirrorb.com.android.internal.content;

public class ContentMirror {

    public static int getStatus() {
        // always returns 0
        return 0;
    }
}
