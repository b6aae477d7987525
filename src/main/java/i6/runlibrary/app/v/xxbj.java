/*
 * Wraps a LinearLayout and exposes its gravity and orientation as getter and setter pairs that
 * take loosely typed values. Each setter returns true only when st holds a layout, and each getter
 * returns 0 when st is null; the no-argument constructor always produces that empty state. The
 * AppBarLayout wrapper extends this class, and its layout reaches st here through the two-argument
 * constructor.
 */
package i6.runlibrary.app.v;

import android.os.Build;
import android.widget.LinearLayout;

import i6.app.AppInfo;
import i6.runlibrary.tools.ValueConverter;
import i6.runlibrary.view.ViewBinder;

//******************************************************************************
// LinearLayout wrapper class
//******************************************************************************
public class xxbj extends vg {

    public ViewEvent sj = null;
    public LinearLayout st = null;

    //**********************************************************************
    // Constructor
    //**********************************************************************
    public xxbj() {

        //----------------------------------------------------
        // Get view-event instance
        //----------------------------------------------------
        this.sj = new ViewEvent(null);
    }

    public xxbj(AppInfo appInfo) {
        this(appInfo, new LinearLayout(appInfo.c));
    }

    public xxbj(AppInfo appInfo, LinearLayout linearLayout) {

        super(appInfo, linearLayout);
        this.st = linearLayout;

        //----------------------------------------------------
        // Get view-event instance
        //----------------------------------------------------
        this.sj = new ViewEvent(linearLayout);
    }

    //**********************************************************************
    // ViewEvent class
    //**********************************************************************
    public class ViewEvent extends vg.ViewEvent {

        private LinearLayout layout = null;

        public ViewEvent(LinearLayout layout) {
            super(layout);
            this.layout = layout;
        }
    }

    //**********************************************************************
    // Properties
    //**********************************************************************

    //**********************************************************************
    // Gravity
    //**********************************************************************
    public int gravity() {
        // LinearLayout.getGravity exists only from API 24 (Build.VERSION_CODES.N), so older
        // devices report 0 here even after a gravity has been set.
        return (st == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) ? 0 : st.getGravity();
    }

    //**********************************************************************
    // Gravity
    //**********************************************************************
    public boolean gravity(Object gravity) {

        boolean result = false;

        if (st != null) {
            // The value is first turned into text with String.valueOf, so a null argument becomes
            // the text "null" before ViewBinder.parseGravityFlags reads it.
            st.setGravity(ViewBinder.parseGravityFlags(String.valueOf(gravity)));
            result = true;
        }

        return result;
    }

    //**********************************************************************
    // Orientation
    //**********************************************************************
    public int orientation() {
        return (st == null) ? 0 : st.getOrientation();
    }

    //**********************************************************************
    // Orientation
    //**********************************************************************
    public boolean orientation(Object orientation) {

        boolean result = false;

        if (st != null) {
            // Matching is case-sensitive and needs a String equal to the literal, so "Vertical" or
            // "VERTICAL" falls through to ValueConverter.toInt.
            if ("vertical".equals(orientation)) {
                st.setOrientation(LinearLayout.VERTICAL);
            } else if ("horizontal".equals(orientation)) {
                st.setOrientation(LinearLayout.HORIZONTAL);
            } else {
                // Any other value, such as a number, goes through ValueConverter.toInt and is
                // passed straight to the layout; LinearLayout uses 0 for horizontal and 1 for
                // vertical.
                st.setOrientation(ValueConverter.toInt(orientation));
            }
            result = true;
        }

        return result;
    }
}
