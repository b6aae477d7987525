/*
 * Wraps a CollapsingToolbarLayout and exposes its title gravity, title colours, content scrim and
 * expanded-title margins as methods that take loosely typed values. Setters convert their input
 * with ValueConverter or ViewBinder before calling the layout, and return true only when st holds
 * a layout. Getters return 0 or null when it does not, as after the no-argument constructor.
 * Margin setters convert their arguments with ValueConverter.toPixels, while margin getters report
 * the layout's own stored values, so a value read back need not match the argument passed in. The
 * two content-scrim methods override base-class versions, so calls made through the base type
 * reach this layout.
 */
package i6.runlibrary.app.v;

import android.graphics.drawable.Drawable;
import android.support.design.widget.CollapsingToolbarLayout;

import i6.app.AppInfo;
import i6.runlibrary.tools.ValueConverter;
import i6.runlibrary.view.ViewBinder;

//******************************************************************************
// CollapsingToolbarLayout wrapper class
//******************************************************************************
public class zdgjlbj extends vg {

    public ViewEvent sj = null;
    public CollapsingToolbarLayout st = null;

    //**********************************************************************
    // Constructor
    //**********************************************************************
    public zdgjlbj() {

        //----------------------------------------------------
        // Get view-event instance
        //----------------------------------------------------
        this.sj = new ViewEvent(null);
    }

    public zdgjlbj(AppInfo appInfo) {
        this(appInfo, new CollapsingToolbarLayout(appInfo.c));

    }

    public zdgjlbj(AppInfo appInfo, CollapsingToolbarLayout collapsingToolbarLayout) {

        super(appInfo, collapsingToolbarLayout);
        this.st = collapsingToolbarLayout;

        //----------------------------------------------------
        // Get view-event instance
        //----------------------------------------------------
        this.sj = new ViewEvent(collapsingToolbarLayout);
    }

    //**********************************************************************
    // ViewEvent class
    //**********************************************************************
    public class ViewEvent extends i6.runlibrary.app.ViewEvent {

        private CollapsingToolbarLayout layout = null;

        public ViewEvent(CollapsingToolbarLayout layout) {
            super(layout);
            this.layout = layout;
        }
    }

    //**********************************************************************
    // Properties
    //**********************************************************************

    //**********************************************************************
    // Collapsed title gravity
    //**********************************************************************
    public int app_collapsedTitleGravity() {
        return (st == null) ? 0 : st.getCollapsedTitleGravity();
    }

    /**
     * String.valueOf turns a null argument into the text "null" before
     * ViewBinder.parseGravityFlags reads it; these flags place the title only while the toolbar is
     * collapsed.
     */
    public boolean app_collapsedTitleGravity(Object gravity) {

        boolean result = false;

        if (st != null) {

            //* set collapsed gravity
            st.setCollapsedTitleGravity(ViewBinder.parseGravityFlags(String.valueOf(gravity)));
            result = true;
        }

        return result;
    }

    //**********************************************************************
    // Collapsed title text color
    //**********************************************************************
    public boolean app_collapsedTitleTextColor(Object textColor) {

        // No getter is offered for this colour; the value goes through ValueConverter.toColor, and
        // having a layout is the only condition for a true result.
        boolean result = false;

        if (st != null) {

            //* set collapsed title text color
            st.setCollapsedTitleTextColor(ValueConverter.toColor(textColor));
            result = true;
        }

        return result;
    }

    //**********************************************************************
    // Content scrim
    //**********************************************************************
    @Override
    public Drawable app_contentScrim() {
        // Null can mean either that there is no layout or that the layout has no scrim set.
        return (st == null) ? null : st.getContentScrim();
    }

    @Override
    public boolean app_contentScrim(Object contentScrim) {

        // The drawable that ViewBinder.toDrawable builds from the value and appInfo replaces any
        // earlier scrim.
        boolean result = false;

        if (st != null) {

            //* set content scrim when expanded and collapsed
            st.setContentScrim(ViewBinder.toDrawable(contentScrim, appInfo));
            result = true;
        }

        return result;
    }

    //**********************************************************************
    // Expanded title color
    //**********************************************************************
    public boolean app_expandedTitleColor(Object textColor) {

        // Like the collapsed colour, this one has no getter; the converted colour applies to the
        // title only in its expanded state.
        boolean result = false;

        if (st != null) {

            //* set expanded text color
            st.setExpandedTitleColor(ValueConverter.toColor(textColor));
            result = true;
        }

        return result;
    }

    //**********************************************************************
    // Expanded title gravity
    //**********************************************************************
    public int app_expandedTitleGravity() {
        return (st == null) ? 0 : st.getExpandedTitleGravity();
    }

    /**
     * Same text conversion as the collapsed variant, so null becomes "null"; these flags place the
     * title only while it is expanded.
     */
    public boolean app_expandedTitleGravity(Object gravity) {

        boolean result = false;

        if (st != null) {

            //* set expanded gravity
            st.setExpandedTitleGravity(ViewBinder.parseGravityFlags(String.valueOf(gravity)));
            result = true;
        }

        return result;
    }

    //**********************************************************************
    // Expanded title margin
    //**********************************************************************
    public boolean app_expandedTitleMargin(Object start, Object top, Object end, Object bottom) {

        // Each side is converted separately against appInfo.c and all four are set in one call,
        // replacing start, top, end and bottom together; the single-edge setters below change one
        // edge and keep the others.
        boolean result = false;

        if (st != null) {

            //* set expanded margin
            st.setExpandedTitleMargin(
                    ValueConverter.toPixels(appInfo.c, start),
                    ValueConverter.toPixels(appInfo.c, top),
                    ValueConverter.toPixels(appInfo.c, end),
                    ValueConverter.toPixels(appInfo.c, bottom));
            result = true;
        }

        return result;
    }

    //**********************************************************************
    // Expanded title margin bottom
    //**********************************************************************
    public int app_expandedTitleMarginBottom() {
        // Reports the bottom margin as stored by the layout, not the original argument, and 0
        // without a layout.
        return (st == null) ? 0 : st.getExpandedTitleMarginBottom();
    }

    /**
     * The argument is converted by ValueConverter.toPixels against appInfo.c, and only the bottom
     * edge changes.
     */
    public boolean app_expandedTitleMarginBottom(Object bottom) {

        boolean result = false;

        if (st != null) {

            //* set expanded bottom margin (affects expanded layout only)
            st.setExpandedTitleMarginBottom(ValueConverter.toPixels(appInfo.c, bottom));
            result = true;
        }

        return result;
    }

    //**********************************************************************
    // Expanded title margin end
    //**********************************************************************
    public int app_expandedTitleMarginEnd() {
        // Like the other margin getters, this returns the layout's stored end margin, or 0 when st
        // is null.
        return (st == null) ? 0 : st.getExpandedTitleMarginEnd();
    }

    /**
     * Only the end edge changes; start, top and bottom keep whatever was set before.
     */
    public boolean app_expandedTitleMarginEnd(Object end) {

        boolean result = false;

        if (st != null) {

            //* set expanded end margin
            st.setExpandedTitleMarginEnd(ValueConverter.toPixels(appInfo.c, end));
            result = true;
        }

        return result;
    }

    //**********************************************************************
    // Expanded title margin start
    //**********************************************************************
    public int app_expandedTitleMarginStart() {
        // Returns the layout's stored start margin, or 0 when no layout is held.
        return (st == null) ? 0 : st.getExpandedTitleMarginStart();
    }

    /**
     * Converted the same way as the other edges; only the start margin changes.
     */
    public boolean app_expandedTitleMarginStart(Object start) {

        boolean result = false;

        if (st != null) {

            //* set expanded start margin
            st.setExpandedTitleMarginStart(ValueConverter.toPixels(appInfo.c, start));
            result = true;
        }

        return result;
    }

    //**********************************************************************
    // Expanded title margin top
    //**********************************************************************
    public int app_expandedTitleMarginTop() {
        // Returns the layout's stored top margin, or 0 when no layout is held.
        return (st == null) ? 0 : st.getExpandedTitleMarginTop();
    }

    /**
     * Changing only the top margin leaves the start, end and bottom values set earlier, whether by
     * app_expandedTitleMargin or by the single-edge setters.
     */
    public boolean app_expandedTitleMarginTop(Object top) {

        boolean result = false;

        if (st != null) {

            //* set expanded top margin (affects expanded layout only)
            st.setExpandedTitleMarginTop(ValueConverter.toPixels(appInfo.c, top));
            result = true;
        }

        return result;
    }
}
