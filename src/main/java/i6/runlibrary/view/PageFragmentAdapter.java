package i6.runlibrary.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import i6.app.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * names, titles and pageData stay index-aligned; cache keys include the position, so every change
 * clears the entries under the old positions first and writes them back afterwards
 */
public class PageFragmentAdapter extends FragmentStatePagerAdapter
{
	public ArrayList<HashMap<Integer, Object>> pageData = new ArrayList<HashMap<Integer, Object>>();
	private final ArrayList<String> names = new ArrayList<String>();
	private final ArrayList<String> titles = new ArrayList<String>();
	private final AppInfo appInfo;
	private final View pager;

	public PageFragmentAdapter(FragmentManager fm, AppInfo appInfo, View pager)
	{
		super(fm);
		this.appInfo = appInfo;
		this.pager = pager;
	}

	public void addPage(int position, String title, String pageName, int iyuID, HashMap<Integer, Object> data)
	{
		// a position out of range appends the page
		if (position < 0 || position > names.size())
		{
			position = names.size();
		}
		// must run before the lists shift, or entries under the old indexes would remain
		cache(false);
		names.add(position, pageName);
		titles.add(position, title);
		pageData.add(position, data);
		cache(true);
	}

	/**
	 * position must be a valid index, or the remove calls throw IndexOutOfBoundsException
	 */
	public void removePage(int position)
	{
		cache(false);
		names.remove(position);
		titles.remove(position);
		pageData.remove(position);
		cache(true);
	}

	public void setPageTitle(int position, String title)
	{
		titles.set(position, title);
		notifyDataSetChanged();
	}

	public int getPageCount()
	{
		return names.size();
	}

	public void closePages()
	{
		// entries are removed while names still lists the pages whose keys must go
		cache(false);
		names.clear();
		titles.clear();
		pageData.clear();
		notifyDataSetChanged();
	}

	// TabFragment reads page i's data under name + i and the pager under name + "_$_this"
	private void cache(boolean put)
	{
		for (int i = 0; i < names.size(); i++)
		{
			// the pager id is in the key, so two pagers holding pages with the same names do not
			// share entries
			String name = names.get(i) + "@" + pager.getId();
			if (put)
			{
				appInfo._public_data_Cache.put(name + i, pageData.get(i));
				appInfo._public_data_Cache.put(name + "_$_this", pager);
			}
			else
			{
				appInfo._public_data_Cache.remove(name + i);
				appInfo._public_data_Cache.remove(name + "_$_this");
			}
		}
		if (put)
		{
			notifyDataSetChanged();
		}
	}

	@Override
	public Fragment getItem(int position)
	{
		// the fragment gets the same key and its position, so it finds its data under that key
		// plus the position
		return TabFragment.newInstance(names.get(position), names.get(position) + "@" + pager.getId(), position);
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return titles.get(position);
	}

	@Override
	public int getCount()
	{
		return names.size();
	}

	@Override
	public int getItemPosition(Object object)
	{
		// POSITION_NONE makes the pager rebuild every fragment after notifyDataSetChanged, so
		// shifted pages pick up their new data
		return POSITION_NONE;
	}
}
