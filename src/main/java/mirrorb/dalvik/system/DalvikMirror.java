package mirrorb.dalvik.system;

public class DalvikMirror {

    public static String getColorPattern() {
        // "#" with 6 or 8 hex digits, as in #FF0000 or #80FF0000; there are no anchors, so use
        // matches() to check a whole string
        return "#([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})";
    }
}
