package i6.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class row extends iPv6 {
	public row(AppInfo ai) {
		super(ai);
	}
	@Override
	public View on_$_viewAutomaticSettingEvent(int idBase, Object data) {
		LinearLayout l = new LinearLayout(_APPINFO.c);
		TextView t = new TextView(_APPINFO.c);
		// This view takes idBase+1 and is read as "row.1" and by rowText.
		t.setId(idBase + 1);
		l.addView(t);
		return l;
	}
	@Override
	public void on_loading(Object[] args) {
	}
}
