package i6.runlibrary.app;

import i6.app.AppInfo;

public class st {

    public AppInfo appInfo = null;

    /**
     * Keeps the AppInfo it was built with.
     */
    public st(AppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
