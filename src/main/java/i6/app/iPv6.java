package i6.app;

import android.view.View;

/**
 * Pages build their view with ids offset by idBase; on_loading then runs.
 */
public abstract class iPv6 {
	public AppInfo _APPINFO;
	public iPv6(AppInfo ai) {
		_APPINFO = ai;
	}
	public abstract View on_$_viewAutomaticSettingEvent(int idBase, Object data);
	public abstract void on_loading(Object[] args);
}
