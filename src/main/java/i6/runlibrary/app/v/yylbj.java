/*
 * Wraps an AppBarLayout on top of the LinearLayout wrapper, so the inherited gravity and
 * orientation methods act on the same AppBarLayout through the parent's st. Its own sj and st hide
 * the parent's fields of the same names. The parent constructor has already filled those fields
 * with its own ViewEvent, so one object ends up with two event holders over one layout.
 */
package i6.runlibrary.app.v;

import android.support.design.widget.AppBarLayout;

import i6.app.AppInfo;

//******************************************************************************
// AppBarLayout wrapper class
//******************************************************************************
public class yylbj extends xxbj {

    public ViewEvent sj = null;
    public AppBarLayout st = null;

    //**********************************************************************
    // Constructor
    //**********************************************************************
    public yylbj() {

        //----------------------------------------------------
        // Get view-event instance
        //----------------------------------------------------
        this.sj = new ViewEvent(null);
    }

    public yylbj(AppInfo appInfo) {
        this(appInfo, new AppBarLayout(appInfo.c));

    }

    public yylbj(AppInfo appInfo, AppBarLayout appBarLayout) {

        super(appInfo, appBarLayout);
        this.st = appBarLayout;

        //----------------------------------------------------
        // Get view-event instance
        //----------------------------------------------------
        this.sj = new ViewEvent(appBarLayout);
    }

    //**********************************************************************
    // ViewEvent class
    //**********************************************************************
    public class ViewEvent extends xxbj.ViewEvent {

        private AppBarLayout layout2 = null;

        /**
         * The parent event class takes a LinearLayout; an AppBarLayout is accepted because it is a
         * LinearLayout subclass.
         */
        public ViewEvent(AppBarLayout layout2) {
            super(layout2);
            this.layout2 = layout2;
        }
    }
}
