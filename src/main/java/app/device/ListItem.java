/*
 * Contract for a RecyclerView row: it gives a layout id and view type, and creates and binds its
 * own view holder.
 */
package app.device;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ListItem {
    void bindViewHolder(RecyclerView.ViewHolder viewHolder);

    RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup);

    int getLayoutId();

    int getViewType();
}
