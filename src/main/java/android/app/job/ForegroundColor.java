package android.app.job;

public class ForegroundColor {

    /**
     * A fixed #RRGGBB string in the form Color.parseColor accepts.
     */
    public static String getLabel() {
        return "#FFFFFF";
    }
}
