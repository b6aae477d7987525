package i6.app;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.*;
import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class host extends iPv6 {
	public host(AppInfo ai) {
		super(ai);
	}
	@Override
	public View on_$_viewAutomaticSettingEvent(int idBase, Object data) {
		LinearLayout l = new LinearLayout(_APPINFO.c);
		View[] vs = {new ListView(_APPINFO.c), new GridView(_APPINFO.c), new RecyclerView(_APPINFO.c), new Spinner(_APPINFO.c),
			new TabLayout(_APPINFO.c), new ViewPager(_APPINFO.c), new VerticalViewPager(_APPINFO.c), new LinearLayout(_APPINFO.c), new Toolbar(_APPINFO.c)};
		// Ids idBase+10 to +18 follow this array's order: list, grid, recycler, spinner, tabs,
		// pager, vertical pager, plain layout, toolbar.
		for (int k = 0; k < vs.length; k++) {
			vs[k].setId(idBase + 10 + k);
			l.addView(vs[k], 300, 300);
		}
		return l;
	}
	@Override
	public void on_loading(Object[] args) {
	}
}
