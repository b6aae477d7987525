package androidx.core.compat;

public class BackgroundColor {

    /**
     * A fixed #RRGGBB string in the form Color.parseColor accepts.
     */
    public static String getLabel() {
        return "#3F51B5";
    }
}
