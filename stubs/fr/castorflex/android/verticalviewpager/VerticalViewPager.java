// Stand-in for castorflex's VerticalViewPager (not on Maven Central): a pager that keeps its PagerAdapter's pages around the current one and shows only the current page.
package fr.castorflex.android.verticalviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Pages never scroll or respond to a swipe in this stub; the library lays them in a vertical
 * column the user drags.
 */
public class VerticalViewPager extends ViewGroup {
    private final ArrayList<ItemInfo> items = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private PagerAdapter adapter;
    private int current;
    private int offscreenLimit = 1;

    private static class ItemInfo {
        final Object object;
        int position;

        ItemInfo(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }

    public VerticalViewPager(Context context) {
        super(context);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            observe(this.adapter, "unregisterDataSetObserver");
            this.adapter.startUpdate(this);
            for (ItemInfo ii : items) {
                this.adapter.destroyItem(this, ii.position, ii.object);
            }
            this.adapter.finishUpdate(this);
            items.clear();
        }
        this.adapter = adapter;
        current = 0;
        if (getId() == NO_ID) {
            setId(generateViewId());
        }
        if (adapter != null) {
            observe(adapter, "registerDataSetObserver");
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(1, limit);
        populate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        populate();
    }

    // Pages are created, kept and destroyed as in ViewPager: the current page and offscreenLimit pages on each side
    private void populate() {
        if (adapter == null || !isAttachedToWindow()) {
            return;
        }
        int count = adapter.getCount();
        current = Math.max(0, Math.min(current, count - 1));
        int first = Math.max(0, current - offscreenLimit), last = Math.min(count - 1, current + offscreenLimit);
        adapter.startUpdate(this);
        for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
            ItemInfo ii = it.next();
            if (ii.position < first || ii.position > last) {
                it.remove();
                adapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int i = first; i <= last; i++) {
            if (itemAt(i) == null) {
                items.add(new ItemInfo(adapter.instantiateItem(this, i), i));
            }
        }
        ItemInfo primary = itemAt(current);
        if (primary != null) {
            adapter.setPrimaryItem(this, current, primary.object);
        }
        adapter.finishUpdate(this);
        for (int i = 0; i < getChildCount(); i++) {
            showIfCurrent(getChildAt(i));
        }
        requestLayout();
    }

    private void dataSetChanged() {
        boolean updating = false;
        for (Iterator<ItemInfo> it = items.iterator(); it.hasNext(); ) {
            ItemInfo ii = it.next();
            int position = adapter.getItemPosition(ii.object);
            if (position == PagerAdapter.POSITION_NONE) {
                it.remove();
                if (!updating) {
                    adapter.startUpdate(this);
                    updating = true;
                }
                adapter.destroyItem(this, ii.position, ii.object);
            } else if (position != PagerAdapter.POSITION_UNCHANGED && position != ii.position) {
                if (ii.position == current) {
                    current = position;
                }
                ii.position = position;
            }
        }
        if (updating) {
            adapter.finishUpdate(this);
        }
        populate();
    }

    private ItemInfo itemAt(int position) {
        for (ItemInfo ii : items) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private void showIfCurrent(View child) {
        boolean isCurrent = false;
        for (ItemInfo ii : items) {
            isCurrent |= ii.position == current && adapter.isViewFromObject(child, ii.object);
        }
        // Offscreen pages are hidden here; the library keeps them laid out above and below the
        // current one.
        child.setVisibility(isCurrent ? VISIBLE : GONE);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (adapter != null) {
            showIfCurrent(child);
        }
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

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                getChildAt(i).measure(width, height);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams();
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return generateDefaultLayoutParams();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        /**
         * Stored but never read here; the library places decor views by it.
         */
        public int gravity;

        public LayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }

    }
}
