/*
 * Feeds a RecyclerView from rows that each know their view type, how to build a holder and how to
 * fill it. The adapter asks the row at a position for its type, builds a holder by finding any row
 * of that type, and binds by handing the holder to the row at the bound position.
 */
package app;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.device.DiffingListAdapter;
import app.device.ListItem;

/**
 * Adapter over rows that create and bind their own view holders: each row's view type picks the
 * row that creates the holder, and each row binds the holder at its position.
 */
public final class ItemAdapter extends DiffingListAdapter<RecyclerView.ViewHolder, ListItem> {
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView passes only the view type, so the first row of that type in the current
        // list builds the holder, and rows sharing a type must build interchangeable holders.
        for (ListItem item : items) {
            if (item.getViewType() == viewType) {
                return item.createViewHolder(parent);
            }
        }
        // Reached when no row in the current list has the requested type.
        throw new IllegalStateException("No item of view type " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        items.get(position).bindViewHolder(holder);
    }
}
