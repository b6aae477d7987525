// Stand-in for recyclerview-v7's RecyclerView (not on Maven Central): a vertical LinearLayout holding one view per adapter item.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecyclerView extends LinearLayout {
    private Adapter adapter;

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.views.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.views.add(this);
            adapter.fill(this);
        } else {
            removeAllViews();
        }
    }

    /**
     * Ignored here; the library lays out nothing until a manager is set.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<RecyclerView> views = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            for (RecyclerView view : views) {
                fill(view);
            }
        }

        private void fill(RecyclerView view) {
            view.removeAllViews();
            for (int i = 0; i < getItemCount(); i++) {
                // No recycling: every item gets a new holder.
                VH holder = onCreateViewHolder(view, 0);
                onBindViewHolder(holder, i);
                view.addView(holder.itemView);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}
