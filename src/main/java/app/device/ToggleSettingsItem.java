/*
 * A settings row with labels and a toggle switch. On bind it sets the two labels on the toggle
 * binding and hands the switch the ToggleViewModel given at construction.
 */
package app.device;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleSettingsItem implements ListItem {

    private final String itemText;
    private final String subItemText;
    private ToggleViewModel viewModel;
    private final int viewType;
    private final int layoutId = com.tellalin.pro.mix.R.layout.listview_item_settings_toggle;

    private ToggleSettingsItem(String itemText, ToggleViewModel viewModel, int viewType) {
        Intrinsics.checkNotNullParameter(itemText, "itemText");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");

        this.itemText = itemText;
        // The secondary label is always null, so bind passes null for it.
        this.subItemText = null;
        this.viewModel = viewModel;
        this.viewType = viewType;
    }

    public ToggleSettingsItem(String itemText, ToggleViewModel viewModel, int viewType, byte b) {
        // The byte argument is ignored; only the other three values reach the private constructor.
        this(itemText, viewModel, viewType);
    }

    @Override
    public final int getViewType() {
        return viewType;
    }

    @Override
    public final int getLayoutId() {
        return layoutId;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return BindingViewHolder.Companion.create(parent, (Function3) ToggleItemInflater.INSTANCE);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (!(holder instanceof BindingViewHolder)) {
            throw new IllegalStateException("Tried to bind to a view of the wrong type");
        }
        // The cast relies on the holder coming from createViewHolder with ToggleItemInflater; a
        // BindingViewHolder with another binding type throws ClassCastException.
        ToggleItemBinding2 toggleItemBinding = (ToggleItemBinding2) ((BindingViewHolder) holder).binding;
        toggleItemBinding.setPrimaryLabel(this.itemText);
        toggleItemBinding.setSecondaryLabel(this.subItemText);
        // The switch receives the view model held by this item.
        toggleItemBinding.toggleSwitch.setViewModel(this.viewModel);
    }
}
