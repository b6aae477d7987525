package i6.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import i6.runlibrary.tools.ImageCache;
import i6.runlibrary.util.AppUtils;
import i6.runlibrary.view.ViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Rows are instances of a page class. Each item maps a view-id offset to the value bound to that
 * view.
 */
public class ListViewAdapter extends BaseAdapter {
	private final AppInfo appInfo;
	private final ImageCache imageCache;
	private ListHolder holder;
	private String page;
	private int idBase;
	private int width;
	private int height;
	public ListViewAdapter(iCv6 cv, AppInfo appInfo) {
		this.appInfo = appInfo;
		imageCache = new ImageCache(appInfo);
	}
	public ArrayList<HashMap> getItems() {
		return holder.items;
	}
	public void setLayout(String page, ListHolder holder) {
		// The ".iyu" suffix is dropped, so "row.iyu" and "row" share one id base.
		if (page.endsWith(".iyu")) {
			page = page.substring(0, page.length() - 4);
		}
		this.page = page;
		this.holder = holder;
		// Must run before any other call, because holder is null until then.
		idBase = appInfo.addIyuID(page);
	}
	public void setItemSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
	@Override
	public int getCount() {
		return holder.items.size();
	}
	@Override
	public Object getItem(int position) {
		return holder.items.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay stable across inserts or removals.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is only rebound; on_loading runs once per newly built row.
		View row = convertView != null ? convertView : newRow();
		bindRow(row, position);
		return row;
	}
	// a row is a LinearLayout holding a new instance of the row page
	View newRow() {
		LinearLayout row = new LinearLayout(appInfo.c);
		row.setOrientation(LinearLayout.VERTICAL);
		// A width or height of 0 means match parent or wrap content, respectively.
		row.setLayoutParams(new ViewGroup.LayoutParams(width != 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
				height != 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
		try {
			iPv6 plugin = AppUtils.instantiatePlugin(appInfo, page);
			row.addView(plugin.on_$_viewAutomaticSettingEvent(idBase, null));
			plugin.on_loading(null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return row;
	}
	void bindRow(View row, int position) {
		HashMap<Integer, Object> item = holder.items.get(position);
		// The row's tag points at its current item so handlers can reach the item's data.
		row.setTag(item);
		for (Map.Entry<Integer, Object> entry : item.entrySet()) {
			// Keys of 0 or less are not bound to views. Key k binds to the view with id idBase +
			// k; for example, base 100000 and key 2 give 100002.
			if (entry.getKey() > 0) {
				ViewBinder.bindView(row.findViewById(entry.getKey() + idBase), entry.getValue(), item, imageCache);
			}
		}
	}
}
