// Stand-in for support-v4's SwipeRefreshLayout (not in the r7 jar on Maven Central): a FrameLayout that shows a small ProgressBar at the top while refreshing.
package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
    private final ProgressBar progress;
    private boolean refreshing;

    public SwipeRefreshLayout(Context context) {
        super(context);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
    }

    /**
     * Only the first colour is used; the library cycles through all of them.
     */
    public void setColorSchemeColors(int... colors) {
        if (colors.length > 0) {
            progress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (refreshing) {
            int size = (int) (40 * getResources().getDisplayMetrics().density);
            addView(progress, new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        } else {
            removeView(progress);
        }
    }
}
