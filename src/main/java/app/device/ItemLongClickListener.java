package app.device;

import android.view.View;

/**
 * Long-click listener whose handler's return value decides whether the long click counts as
 * consumed.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    final ItemLongClickHandler listener;
    final int tag;

    public interface ItemLongClickHandler {
        boolean onItemLongClick(View view);
    }

    public ItemLongClickListener(ItemLongClickHandler listener) {
        this.listener = listener;
        this.tag = 5;
    }

    @Override
    public final boolean onLongClick(View view) {
        return this.listener.onItemLongClick(view);
    }
}
