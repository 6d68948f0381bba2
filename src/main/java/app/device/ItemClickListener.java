package app.device;

import android.view.View;

/**
 * Click listener that carries the list position captured when it was created, not the view's
 * current position.
 */
public final class ItemClickListener implements View.OnClickListener {
    final ItemClickHandler listener;
    final int position;

    public interface ItemClickHandler {
        void onItemClick(int position, View view);
    }

    /**
     * The position is fixed at construction, so a listener reused after items move reports the old
     * index.
     */
    public ItemClickListener(ItemClickHandler listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onItemClick(this.position, view);
    }
}
