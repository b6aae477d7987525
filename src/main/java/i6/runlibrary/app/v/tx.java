package i6.runlibrary.app.v;

import android.widget.ImageView;

import i6.app.AppInfo;

//******************************************************************************
// ImageView wrapper class
//******************************************************************************
public class tx extends VC {

    public ImageView st = null;

    //**********************************************************************
    // Constructor
    //**********************************************************************
    public tx(AppInfo appInfo) {
        super(appInfo, new ImageView(appInfo.c));
        // The same view passed to super, kept under its ImageView type.
        this.st = (ImageView) this.v;
    }
}
