package i6.app;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Delegates row building and binding to a ListViewAdapter, so both list kinds share one row
 * format.
 */
public class RecyclerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final ListViewAdapter rows;
	public RecyclerListAdapter(iCv6 cv, AppInfo appInfo) {
		rows = new ListViewAdapter(cv, appInfo);
	}
	public ArrayList<HashMap> getItems() {
		return rows.getItems();
	}
	public void setLayout(String page, ListHolder holder) {
		rows.setLayout(page, holder);
	}
	public void setItemSize(int width, int height) {
		rows.setItemSize(width, height);
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// An anonymous subclass, because RecyclerView.ViewHolder is abstract.
		return new RecyclerView.ViewHolder(rows.newRow()) {
		};
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		rows.bindRow(viewHolder.itemView, position);
	}
	@Override
	public int getItemCount() {
		return rows.getCount();
	}
}
