// Stand-in for the Android Design Support Library's CoordinatorLayout (not on Maven Central): a FrameLayout whose children keep their anchor parameters.
package android.support.design.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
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

    public abstract static class Behavior<V extends View> {
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int anchorGravity = 0;
        private int anchorId = View.NO_ID;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public int getAnchorId() {
            return anchorId;
        }

        public void setAnchorId(int id) {
            anchorId = id;
        }

        /**
         * Ignored in this stub; the library's LayoutParams keeps the behavior and lets it drive
         * the child.
         */
        public void setBehavior(Behavior behavior) {
        }
    }
}
