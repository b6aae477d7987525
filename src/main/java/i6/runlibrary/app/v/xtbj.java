/*
 * Wraps a CoordinatorLayout, keeping it in st and pairing it with a ViewEvent in sj that is given
 * the same layout; it adds no layout properties of its own. The no-argument constructor leaves st
 * null and gives the event holder a null layout.
 */
package i6.runlibrary.app.v;

import android.support.design.widget.CoordinatorLayout;

import i6.app.AppInfo;

//******************************************************************************
// CoordinatorLayout wrapper class
//******************************************************************************
public class xtbj extends vg {

    public ViewEvent sj = null;
    public CoordinatorLayout st = null;

    //**********************************************************************
    // Constructor
    //**********************************************************************
    public xtbj() {

        //----------------------------------------------------
        // Get view-event instance
        //----------------------------------------------------
        this.sj = new ViewEvent(null);
    }

    public xtbj(AppInfo appInfo) {
        // A new CoordinatorLayout is built from appInfo.c and handed to the two-argument
        // constructor, so the superclass, st and sj all refer to one instance.
        this(appInfo, new CoordinatorLayout(appInfo.c));
    }

    public xtbj(AppInfo appInfo, CoordinatorLayout coordinatorLayout) {

        super(appInfo, coordinatorLayout);
        this.st = coordinatorLayout;

        //----------------------------------------------------
        // Get view-event instance
        //----------------------------------------------------
        this.sj = new ViewEvent(coordinatorLayout);
    }

    //**********************************************************************
    // ViewEvent class
    //**********************************************************************
    public class ViewEvent extends vg.ViewEvent {

        /**
         * Typed reference to the same layout given to the parent event class; null when the outer
         * object came from the no-argument constructor.
         */
        private CoordinatorLayout layout = null;

        public ViewEvent(CoordinatorLayout layout) {
            super(layout);
            this.layout = layout;
        }
    }
}
