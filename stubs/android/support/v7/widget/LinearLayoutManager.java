// Stand-in for recyclerview-v7's LinearLayoutManager (not on Maven Central): the vertical list layout the RecyclerView stand-in always uses.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
