package i6.app;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class main extends iPv6 {
	private iCv6 i;
	private TextView text;
	public main(AppInfo ai) {
		super(ai);
		i = new iCv6(ai);
	}
	@Override
	public View on_$_viewAutomaticSettingEvent(int idBase, Object data) {
		LinearLayout layout = new LinearLayout(_APPINFO.c);
		layout.setOrientation(LinearLayout.VERTICAL);
		// Ids are offsets 1 to 3 from idBase, so list item keys 1 to 3 address these views when
		// this page is a row.
		layout.setId(idBase + 1);
		text = new TextView(_APPINFO.c);
		text.setId(idBase + 2);
		text.setText("Hello");
		Button button = new Button(_APPINFO.c);
		button.setId(idBase + 3);
		button.setText("OK");
		layout.addView(text);
		layout.addView(button);
		return layout;
	}
	@Override
	public void on_loading(Object[] args) {
		// Runs after the view is built, so text is already set.
		text.setText(i.supper("hello from i6"));
	}
}
