// Stand-in for the Android Design Support Library's TabLayout (not on Maven Central): a horizontal row of tabs (one child view per tab) that can follow a ViewPager.
package android.support.design.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

public class TabLayout extends LinearLayout {
    private ViewPager pager;
    private PagerAdapter observed;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            tabsFromPager();
        }
    };

    public TabLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public static final class Tab {
        private View view;

        private Tab(View view) {
            this.view = view;
        }

        public Tab setCustomView(View view) {
            // Here this only matters before addTab; the library's Tab also replaces the view
            // already shown.
            this.view = view;
            return this;
        }
    }

    public Tab newTab() {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return new Tab(text);
    }

    public void addTab(Tab tab) {
        final int position = getChildCount();
        tab.view.setOnClickListener(v -> {
            selectTab(position);
            if (pager != null) {
                pager.setCurrentItem(position);
            }
        });
        addView(tab.view);
        if (position == 0) {
            selectTab(0);
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public void setupWithViewPager(ViewPager viewPager, boolean autoRefresh) {
        if (observed != null) {
            observe(observed, "unregisterDataSetObserver");
            observed = null;
        }
        // A null pager throws here; the library's TabLayout accepts null and removes its tabs.
        pager = viewPager;
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        if (autoRefresh && pager.getAdapter() != null) {
            observed = pager.getAdapter();
            observe(observed, "registerDataSetObserver");
        }
        tabsFromPager();
    }

    private void tabsFromPager() {
        removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Tab tab = newTab();
            ((TextView) tab.view).setText(adapter.getPageTitle(i));
            addTab(tab);
        }
        selectTab(pager.getCurrentItem());
    }

    // support-v4 r7 keeps PagerAdapter's observer methods package-private
    private void observe(PagerAdapter adapter, String method) {
        try {
            Method m = PagerAdapter.class.getDeclaredMethod(method, DataSetObserver.class);
            m.setAccessible(true);
            m.invoke(adapter, observer);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
