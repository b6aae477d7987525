/*
 * Shows one tab of a page whose content comes from a plugin class. newInstance stores the plugin
 * class name, page name and tab index as arguments. onCreateView reads them and looks up the tab's
 * data in the host iActivity's _APPINFO._public_data_Cache. It then builds the plugin's view
 * inside a vertical LinearLayout, binds numbered data entries to child views through ViewBinder,
 * and finally calls the plugin's on_loading.
 */
package i6.runlibrary.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import i6.app.iActivity;
import i6.app.iPv6;
import i6.runlibrary.tools.ValueConverter;
import i6.runlibrary.util.AppUtils;

import java.util.HashMap;

public final class TabFragment extends Fragment
{
	/**
	 * Creates the fragment with the plugin class, page name and tab index as arguments.
	 */
	public static TabFragment newInstance(String iyu, String pagename, int tabIndex)
	{
		TabFragment fragment = new TabFragment();
		Bundle args = new Bundle();
		args.putString("iyu", iyu);
		args.putString("pagename", pagename);
		args.putInt("tabI", tabIndex);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
		ViewGroup container,
		Bundle savedInstanceState)
	{
		View rootView = null;
		LinearLayout layout = null;
		Bundle args = getArguments();
		int tabIndex = args.getInt("tabI");
		String pagename = args.getString("pagename");
		// The cache key is the page name followed by the index, so "home" and 2 give "home2". With
		// no entry under that key, the method returns null and creates no plugin.
		String dataKey = pagename + tabIndex;
		iActivity activity = (iActivity) getActivity();
		if (activity._APPINFO._public_data_Cache.containsKey(dataKey))
		{
			String iyu = args.getString("iyu");
			Context c = inflater.getContext();
			layout = new LinearLayout(c);
			layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
			layout.setOrientation(LinearLayout.VERTICAL);

			try
			{
				iPv6 plugin = AppUtils.instantiatePlugin(activity._APPINFO, iyu);
				rootView = plugin.on_$_viewAutomaticSettingEvent(0, null);
				layout.addView(rootView);
				HashMap<Object, Object> pageData = (HashMap<Object, Object>) activity._APPINFO._public_data_Cache.get(dataKey);
				rootView.setTag(pageData);
				// The layout's tag holds, in this order: the page's "<pagename>_$_this" cache
				// entry, this fragment, the tab data and the index.
				layout.setTag(new Object[]
					{
						activity._APPINFO._public_data_Cache.get(String.format("%s_$_this", pagename)),
						this, pageData, tabIndex
					});

				// keys that resolve to a view id get their value bound to that child view
				for (Object key : pageData.keySet())
				{
					// Only keys that convert to a positive int are treated as view ids; other keys
					// stay in the data unbound.
					int viewId = ValueConverter.toInt(key);
					if (viewId > 0)
					{
						View child = rootView.findViewById(viewId);
						Object value = pageData.get(key);
						ViewBinder.bindView(child, value, pageData, ImageCacheHolder.imageCache);
					}
				}

				// Runs after binding, so the plugin sees filled views. Any exception is printed,
				// and the layout is still returned, possibly empty.
				plugin.on_loading(new Object[]
					{ rootView, pageData, -1 });
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return layout;
	}
}
