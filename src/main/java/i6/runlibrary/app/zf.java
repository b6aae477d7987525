package i6.runlibrary.app;

import i6.app.AppInfo;

public class zf {

    public AppInfo appInfo = null;

    /**
     * Keeps the AppInfo it was built with.
     */
    public zf(AppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
