package i6.runlibrary.app.v;

import android.view.View;

import i6.app.AppInfo;

//******************************************************************************
// ViewGroup wrapper base class
//******************************************************************************
public class vg extends VC {

    //**********************************************************************
    // Constructor
    //**********************************************************************
    public vg() {
        super();
    }

    public vg(AppInfo appInfo, View v) {
        super(appInfo, v);
    }

    //**********************************************************************
    // ViewEvent class
    //**********************************************************************
    public static class ViewEvent extends i6.runlibrary.app.ViewEvent {

        /**
         * The same as i6.runlibrary.app.ViewEvent, reachable as vg.ViewEvent.
         */
        public ViewEvent(View v) {
            super(v);
        }
    }
}
