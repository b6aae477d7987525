// Stand-in for the Android Design Support Library's CollapsingToolbarLayout (not on Maven Central): a FrameLayout that keeps the title settings and draws its content scrim as foreground.
package android.support.design.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CollapsingToolbarLayout extends FrameLayout {
    private int collapsedTitleGravity = Gravity.START | Gravity.CENTER_VERTICAL;
    private int expandedTitleGravity = Gravity.START | Gravity.BOTTOM;
    private int marginStart, marginTop, marginEnd, marginBottom;
    private Drawable contentScrim;

    public CollapsingToolbarLayout(Context context) {
        super(context);
    }

    public int getCollapsedTitleGravity() {
        return collapsedTitleGravity;
    }

    public void setCollapsedTitleGravity(int gravity) {
        collapsedTitleGravity = gravity;
    }

    public int getExpandedTitleGravity() {
        return expandedTitleGravity;
    }

    public void setExpandedTitleGravity(int gravity) {
        expandedTitleGravity = gravity;
    }

    /**
     * Ignored in this stub, which draws no title; the library's class colours its collapsing title
     * with it.
     */
    public void setCollapsedTitleTextColor(int color) {
    }

    public void setExpandedTitleColor(int color) {
    }

    public void setExpandedTitleMargin(int start, int top, int end, int bottom) {
        marginStart = start;
        marginTop = top;
        marginEnd = end;
        marginBottom = bottom;
    }

    public int getExpandedTitleMarginStart() {
        return marginStart;
    }

    public void setExpandedTitleMarginStart(int margin) {
        marginStart = margin;
    }

    public int getExpandedTitleMarginTop() {
        return marginTop;
    }

    public void setExpandedTitleMarginTop(int margin) {
        marginTop = margin;
    }

    public int getExpandedTitleMarginEnd() {
        return marginEnd;
    }

    public void setExpandedTitleMarginEnd(int margin) {
        marginEnd = margin;
    }

    public int getExpandedTitleMarginBottom() {
        return marginBottom;
    }

    public void setExpandedTitleMarginBottom(int margin) {
        marginBottom = margin;
    }

    public Drawable getContentScrim() {
        return contentScrim;
    }

    public void setContentScrim(Drawable drawable) {
        contentScrim = drawable;
        // Shown at once as the foreground here; the library fades the scrim in as the layout
        // collapses.
        setForeground(drawable);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        LayoutParams lp = p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
        if (p instanceof FrameLayout.LayoutParams) {
            lp.gravity = ((FrameLayout.LayoutParams) p).gravity;
        }
        return lp;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public static final int COLLAPSE_MODE_OFF = 0;
        public static final int COLLAPSE_MODE_PIN = 1;
        public static final int COLLAPSE_MODE_PARALLAX = 2;

        private int collapseMode = COLLAPSE_MODE_OFF;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public int getCollapseMode() {
            return collapseMode;
        }

        public void setCollapseMode(int mode) {
            collapseMode = mode;
        }
    }
}
