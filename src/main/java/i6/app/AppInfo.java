package i6.app;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import i6.runlibrary.tools.LogcatBridge;

import java.util.HashMap;

/**
 * Shared state for pages. a is set only for an Activity context, and ia only for an iActivity.
 */
public class AppInfo {
	public Context c;
	public Activity a;
	public iActivity ia;
	public String ppn;
	public String pDir;
	public HashMap ss = new HashMap();
	public static HashMap sss = new HashMap();
	public HashMap<String, Object> _public_data_Cache = new HashMap<>();
	public static LogcatBridge _$_Logcat;
	private HashMap<String, Integer> iyuIDs = new HashMap<>();
	public AppInfo(Context c) {
		this.c = c;
		if (c instanceof Activity) {
			a = (Activity) c;
		}
		if (c instanceof iActivity) {
			ia = (iActivity) c;
		}
	}
	public int addIyuID(String page) {
		Integer id = iyuIDs.get(page);
		if (id == null) {
			// Bases are assigned per page in first-request order: 100000, 200000 and so on. A
			// page's ids cannot clash while offsets stay below 100000.
			id = (iyuIDs.size() + 1) * 100000;
			iyuIDs.put(page, id);
		}
		return id;
	}
	public int getIyuID(String page) {
		Integer id = iyuIDs.get(page);
		// An unregistered page gets base 0, so its ids are the raw offsets.
		return id == null ? 0 : id;
	}
	/**
	 * A Number id wins. Otherwise name is "offset" or "page.offset"; for example, "row.3" with
	 * row's base 200000 gives 200003. A non-numeric offset throws NumberFormatException.
	 */
	private int toId(Object id, String name) {
		if (id instanceof Number) {
			return ((Number) id).intValue();
		}
		int pos = name.indexOf('.');
		if (pos == -1) {
			return Integer.parseInt(name);
		}
		return getIyuID(name.substring(0, pos)) + Integer.parseInt(name.substring(pos + 1));
	}
	public View findViewById(Object id, String name) {
		// Needs an Activity context, since a is null otherwise.
		return a.findViewById(toId(id, name));
	}
	public View findViewById(View parent, Object id, String name) {
		return parent.findViewById(toId(id, name));
	}
}
