package i6.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import i6.runlibrary.tools.ImageCache;
import i6.runlibrary.tools.LogcatBridge;
import i6.runlibrary.util.AppUtils;
import i6.runlibrary.view.ImageCacheHolder;
import i6.runlibrary.view.ScreenRecorder;

/**
 * Intent extras: CLASS is the page name (default "main"), PPN goes to ppn and PDIR goes to pDir.
 */
public class iActivity extends AppCompatActivity {
	public AppInfo _APPINFO;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_APPINFO = new AppInfo(this);
		Intent intent = getIntent();
		String page = intent.getStringExtra("CLASS");
		_APPINFO.ppn = intent.getStringExtra("PPN");
		_APPINFO.pDir = intent.getStringExtra("PDIR");
		// Static, so each new iActivity replaces the bridge. It is created only when PPN is given.
		AppInfo._$_Logcat = _APPINFO.ppn == null ? null : new LogcatBridge();
		// A shared static cache that each onCreate replaces.
		ImageCacheHolder.imageCache = new ImageCache(_APPINFO);
		try {
			iPv6 plugin = AppUtils.instantiatePlugin(_APPINFO, page == null ? "main" : page);
			// The top page uses id base 0, so its views use raw ids.
			setContentView(plugin.on_$_viewAutomaticSettingEvent(0, null));
			// Runs after setContentView, so the page's views are already attached.
			plugin.on_loading(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are forwarded only while a ScreenRecorder instance exists.
		if (ScreenRecorder.instance != null) {
			ScreenRecorder.instance.onActivityResult(requestCode, resultCode, data);
		}
	}
}
