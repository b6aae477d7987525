package i6.runlibrary.app.v;

import android.widget.ImageView;

import i6.app.AppInfo;
import i6.runlibrary.app.ViewEvent;

//******************************************************************************
// ImageView wrapper class
//******************************************************************************
public class tx extends VC {

    public ViewEvent sj = null;
    public ImageView st = null;

    //**********************************************************************
    // Constructor
    //**********************************************************************
    public tx() {

        //----------------------------------------------------
        // Get view-event instance
        //----------------------------------------------------
        this.sj = new ViewEvent(null);
    }

    public tx(AppInfo appInfo) {
        this(appInfo, new ImageView(appInfo.c));
    }

    public tx(AppInfo appInfo, ImageView imageView) {

        super(appInfo, imageView);
        this.st = imageView;

        //----------------------------------------------------
        // Get view-event instance
        //----------------------------------------------------
        this.sj = new ViewEvent(imageView);
    }
}
