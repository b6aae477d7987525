/*
 * Wraps a FrameLayout in st, with a ViewEvent in sj built over the same layout. Its ViewEvent
 * extends i6.runlibrary.app.ViewEvent directly rather than the base class's nested one. With the
 * no-argument constructor, st stays null and the event holder wraps null.
 */
package i6.runlibrary.app.v;

import android.widget.FrameLayout;

import i6.app.AppInfo;

//******************************************************************************
// FrameLayout wrapper class
//******************************************************************************
public class zbj extends vg {

    public ViewEvent sj = null;
    public FrameLayout st = null;

    //**********************************************************************
    // Constructor
    //**********************************************************************
    public zbj() {

        //----------------------------------------------------
        // Get view-event instance
        //----------------------------------------------------
        this.sj = new ViewEvent(null);
    }

    public zbj(AppInfo appInfo) {
        // A new FrameLayout is made from appInfo.c, then the two-argument constructor stores it
        // for the superclass, st and sj alike.
        this(appInfo, new FrameLayout(appInfo.c));
    }

    public zbj(AppInfo appInfo, FrameLayout frameLayout) {

        super(appInfo, frameLayout);
        this.st = frameLayout;

        //----------------------------------------------------
        // Get view-event instance
        //----------------------------------------------------
        this.sj = new ViewEvent(frameLayout);
    }

    //**********************************************************************
    // ViewEvent class
    //**********************************************************************
    public class ViewEvent extends i6.runlibrary.app.ViewEvent {

        private FrameLayout layout = null;

        public ViewEvent(FrameLayout layout) {
            super(layout);
            this.layout = layout;
        }
    }
}
