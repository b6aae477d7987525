package i6.runlibrary.view;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;

/**
 * shows ready-made views; the list is kept, not copied, so callers that change it must call
 * notifyDataSetChanged
 */
public class PagerViewsAdapter extends PagerAdapter
{
	private final ArrayList<LinearLayout> pages;

	public PagerViewsAdapter(View pager, ArrayList<LinearLayout> pages)
	{
		this.pages = pages;
		// any pager that is not a ViewPager is cast to VerticalViewPager; other types throw
		// ClassCastException
		if (pager instanceof ViewPager)
		{
			((ViewPager) pager).setAdapter(this);
		}
		else
		{
			((VerticalViewPager) pager).setAdapter(this);
		}
	}

	@Override
	public int getCount()
	{
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		// each page view is its own key object
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}
}
