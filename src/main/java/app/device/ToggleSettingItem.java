/*
 * Describes a settings row with a toggle, a subtitle and an icon chosen from an integer device
 * type. createViewHolder builds a binding-backed holder through the shared factory and
 * ToggleInflater. bindViewHolder pushes the text and the toggle view model into that binding and
 * then selects a drawable from the device type. Unlike the fixed-width rows, the span size is
 * supplied by the caller.
 */
package app.device;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleSettingItem implements ListItem {
    private final String itemText;
    /**
     * Handed to the binding on each bind, so the toggle reflects this view model's state.
     */
    private ToggleViewModel2 viewModel;
    private final int layoutRes;
    /**
     * Supplied by the caller rather than fixed like in the other rows.
     */
    private final int spanSize;
    private final int deviceType;

    public int getViewType() {
        return layoutRes;
    }

    public final int getSpanSize() {
        return spanSize;
    }

    @Override
    public final int getLayoutId() {
        return layoutRes;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BindingViewHolder.BindingViewHolderFactory factory = BindingViewHolder.factory;
        return BindingViewHolder.factory.create(parent, ToggleInflater.INSTANCE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");

        // Any holder that is not a BindingViewHolder is rejected before the binding cast below.
        if ((BindingViewHolder) (!(holder instanceof BindingViewHolder) ? null : holder) == null) {
            throw new IllegalStateException("Tried to bind to a view of the wrong type");
        } else {
            ToggleItemBinding binding = (ToggleItemBinding) ((BindingViewHolder) holder).binding;
            binding.setSubtitle(itemText);
            binding.setViewModel(viewModel);

            // Each listed code selects one drawable, and codes 284 and 272 share the same one. Any
            // other value, including 0, falls back to the default icon. For example, 268 gives the
            // laptop icon and 999 gives the default icon.
            int type = deviceType;

            Integer iconRes;
            if (type == 260) {
                iconRes = R.drawable.ic_computer;
            } else if (type == 268) {
                iconRes = R.drawable.ic_laptop;
            } else if (type == 284) {
                iconRes = R.drawable.ic_tablet;
            } else if (type == 272) {
                iconRes = R.drawable.ic_tablet;
            } else if (type == 524) {
                iconRes = R.drawable.ic_smart_phone;
            } else if (type == 1796) {
                iconRes = R.drawable.ic_wearable;
            } else if (type == 1048) {
                iconRes = R.drawable.ic_headphones;
            } else if (type == 1044) {
                iconRes = R.drawable.ic_speaker;
            } else {
                iconRes = R.drawable.ic_bluetooth;
            }

            // The chosen drawable id reaches the binding through setBadgeCount.
            binding.setBadgeCount(iconRes);
        }
    }

    public ToggleSettingItem(String itemText, int deviceType, ToggleViewModel2 viewModel, int spanSize) {
        Intrinsics.checkNotNullParameter(itemText, "itemText");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");

        this.itemText = itemText;
        this.deviceType = deviceType;
        this.viewModel = viewModel;
        this.spanSize = spanSize;
        // The layout id and the view type both come from this value.
        this.layoutRes = R.layout.bluetooth_connections_listview_item_settings_toggle;
    }
}
