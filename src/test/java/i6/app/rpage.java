package i6.app;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class rpage extends iPv6 {
	public rpage(AppInfo ai) {
		super(ai);
	}
	@Override
	public View on_$_viewAutomaticSettingEvent(int idBase, Object data) {
		RelativeLayout r = new RelativeLayout(_APPINFO.c);
		r.setId(idBase + 1);
		for (int k = 2; k < 4; k++) {
			TextView t = new TextView(_APPINFO.c);
			t.setId(idBase + k);
			r.addView(t);
		}
		return r;
	}
	@Override
	public void on_loading(Object[] args) {
		((TextView) _APPINFO.findViewById(null, "rpage.3")).setText("loaded");
	}
}
