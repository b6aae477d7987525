/*
 * Wraps a SwipeRefreshLayout so that its colour scheme and refreshing state can be set from
 * loosely typed Object arguments. Each setter returns whether a layout was present to act on. The
 * AppInfo constructors store the layout in st and build a ViewEvent over the same layout in sj.
 * The no-argument constructor leaves st null, so every property method then does nothing and
 * returns false.
 */
package i6.runlibrary.app.v;

import android.support.v4.widget.SwipeRefreshLayout;

import i6.app.AppInfo;
import i6.runlibrary.tools.StringSplitter;
import i6.runlibrary.tools.ValueConverter;

import java.lang.reflect.Array;

//******************************************************************************
// SwipeRefreshLayout wrapper class
//******************************************************************************
public class xlsxkj extends vg {

    /**
     * Event holder built by each constructor; after the no-argument constructor it wraps a null
     * layout.
     */
    public xlsxkj.ViewEvent sj = null;
    public SwipeRefreshLayout st = null;

    //**********************************************************************
    // Constructor
    //**********************************************************************
    public xlsxkj() {

        //----------------------------------------------------
        // Get view-event instance
        //----------------------------------------------------
        this.sj = new xlsxkj.ViewEvent(null);
    }

    public xlsxkj(AppInfo appInfo) {
        this(appInfo, new SwipeRefreshLayout(appInfo.c));
    }

    public xlsxkj(AppInfo appInfo, SwipeRefreshLayout swipeRefreshLayout) {

        super(appInfo, swipeRefreshLayout);
        this.st = swipeRefreshLayout;

        //----------------------------------------------------
        // Get view-event instance
        //----------------------------------------------------
        this.sj = new xlsxkj.ViewEvent(swipeRefreshLayout);
    }

    //**********************************************************************
    // ViewEvent class
    //**********************************************************************
    public class ViewEvent extends i6.runlibrary.app.ViewEvent {

        private SwipeRefreshLayout layout = null;

        public ViewEvent(SwipeRefreshLayout layout) {
            super(layout);
            this.layout = layout;
        }
    }

    //**********************************************************************
    // Properties
    //**********************************************************************


    //**********************************************************************
    // Color-scheme-colors
    //**********************************************************************
    public boolean colorSchemeColors(final Object colors) {

        boolean result = false;

        if (st != null) {

            int[] colorArray;
            // Any array type is accepted, including primitive arrays such as int[], because
            // java.lang.reflect.Array reads each element as a boxed object; colors must not be
            // null, since getClass is called on it first.
            if (colors.getClass().isArray()) {
                int length = Array.getLength(colors);
                colorArray = new int[length];
                for (int i = 0; i < length; i++) {
                    colorArray[i] = ValueConverter.toColor(Array.get(colors, i));
                }
            } else {
                // A non-array value is turned into text and split on '|', so "A|B|C" gives three
                // entries, each converted in order.
                String strColors[] = StringSplitter.splitByChar(String.valueOf(colors), '|');
                colorArray = new int[strColors.length];
                for (int i = 0; i < strColors.length; i++) {
                    colorArray[i] = ValueConverter.toColor(strColors[i]);
                }
            }

            // The array holds exactly one colour per input entry; an empty input still yields an
            // empty array that is passed to the layout.
            st.setColorSchemeColors(colorArray);
            result = true;
        }
        return result;
    }

    //**********************************************************************
    // Refreshing
    //**********************************************************************
    public boolean refreshing() {
        return st == null ? false : st.isRefreshing();
    }

    //**********************************************************************
    // Refreshing
    //**********************************************************************
    public boolean refreshing(Object refreshing) {

        if (st != null) {
            // Only an argument equal to Boolean.TRUE turns refreshing on; false, the string "true"
            // or any other value turns it off, and the argument must not be null. A true result
            // means a layout was present, not that refreshing is now on.
            st.setRefreshing(refreshing.equals(true));
            return true;
        }
        return false;
    }
}
