/*
 * Wraps a ConstraintLayout in st and pairs it with a ViewEvent in sj that receives the same
 * layout; it adds no properties of its own. Using the no-argument constructor leaves st null and
 * gives the event holder a null layout.
 */
package i6.runlibrary.app.v;

import android.support.constraint.ConstraintLayout;

import i6.app.AppInfo;

//******************************************************************************
// ConstraintLayout wrapper class
//******************************************************************************
public class ysbj extends vg {

    public ViewEvent sj = null;
    public ConstraintLayout st = null;

    //**********************************************************************
    // Constructor
    //**********************************************************************
    public ysbj() {

        //----------------------------------------------------
        // Get view-event instance
        //----------------------------------------------------
        this.sj = new ViewEvent(null);
    }

    public ysbj(AppInfo appInfo) {
        // Builds a new ConstraintLayout from appInfo.c and delegates, so the superclass, st and sj
        // all share that one instance.
        this(appInfo, new ConstraintLayout(appInfo.c));
    }

    public ysbj(AppInfo appInfo, ConstraintLayout constraintLayout) {

        super(appInfo, constraintLayout);
        this.st = constraintLayout;

        //----------------------------------------------------
        // Get view-event instance
        //----------------------------------------------------
        this.sj = new ViewEvent(constraintLayout);
    }

    //**********************************************************************
    // ViewEvent class
    //**********************************************************************
    public class ViewEvent extends vg.ViewEvent {

        /**
         * Typed reference to the layout given to this event holder; null when the outer object
         * came from the no-argument constructor.
         */
        private ConstraintLayout layout = null;

        public ViewEvent(ConstraintLayout layout) {
            super(layout);
            this.layout = layout;
        }
    }
}
