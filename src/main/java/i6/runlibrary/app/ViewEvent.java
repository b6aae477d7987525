package i6.runlibrary.app;

import android.view.View;

//******************************************************************************
// View-event base class
//******************************************************************************
public class ViewEvent {

    /**
     * The view this event refers to; it may be null.
     */
    public View v = null;

    public ViewEvent(View v) {
        this.v = v;
    }
}
