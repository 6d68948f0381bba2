/*
 * RecyclerView adapter for scene rows kept in the inherited items list. Each row is bound through
 * a data-bound SceneItemBinding. onCreateViewHolder inflates one row layout, and onBindViewHolder
 * hands the item at that position to the binding and flushes it at once. getItemViewType gives an
 * enabled first row its own type. findItemByIndex looks up a scene by its index field, not by its
 * list position.
 */
package app.device;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.Intrinsics;


public final class SceneListAdapter extends DiffingListAdapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // These casts assume each holder came from onCreateViewHolder and each item is a
        // SceneItem.
        SceneViewHolder sceneHolder = (SceneViewHolder) holder;
        SceneItem item = (SceneItem) items.get(position);

        Intrinsics.checkNotNullParameter(item, "item");

        sceneHolder.binding.setItem(item);

        // Applies the new item right away instead of on the next frame, so a recycled row does not
        // briefly show the previous item's values.
        sceneHolder.binding.executePendingBindings();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Returns 5 only for position 0 when that item's enabled flag is set, and 1 otherwise. For
        // example, an enabled item at position 0 gives 5, the same item at position 2 gives 1, and
        // a disabled first item gives 1.
        return position == 0 && ((SceneItem) items.get(0)).enabled.get() ?  5 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // The same layout is inflated for either view type. It is not attached to the parent,
        // because RecyclerView adds the row itself.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.item_listview_scene, parent, false);

        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "DataBindingUtil.inflate(\u2026          false\n        )");

        return (RecyclerView.ViewHolder) (new SceneViewHolder((SceneItemBinding) viewDataBinding));
    }

    public final SceneItem findItemByIndex(int index) {
        // Linear scan that returns the first item whose index field matches. It returns null when
        // no item matches, including when the list is empty.
        Iterator<?> itemIterator = ((Iterable<?>) this.items).iterator();
        Object item;

        do {
            if (!itemIterator.hasNext()) {
                item = null;
                break;
            }

            item = itemIterator.next();
        } while(((SceneItem) item).index != index);

        return (SceneItem) item;
    }

    public final class SceneViewHolder extends RecyclerView.ViewHolder {
        final SceneItemBinding binding;

        public SceneViewHolder(SceneItemBinding binding) {
            super(binding.getRoot());

            Intrinsics.checkNotNullParameter(binding, "binding");

            this.binding = binding;
        }
    }
}
