/*
 * Adapts three kinds of settings items to one RecyclerView row. Each public constructor pulls the
 * states and a click handler from its item and passes them to the private constructor.
 * bindViewHolder writes the current values into the inflated binding and installs a ValueWatcher
 * so later subtitle changes reach the value view. It then wires the click. Only the SelectableItem
 * constructor passes an iconVisible state, so only those rows have their icon visibility set here.
 */
package app.device;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Row for a drill-down setting (IconItem or DrillDownItem): title, current value and icon, and a
 * tap on the row hands the view to the item's onDrillDown. A SelectableItem uses the same row: its
 * icon (the check mark) shows only while it is selected, and a tap selects it.
 */
public final class DrillDownRow implements ListItem {
    private final ObservableState<String> titleState;
    private final ObservableState<String> subTitleState;
    private final ObservableState<Integer> iconState;
    private final Function1<View, Unit> onDrillDown;
    private final ObservableState<Boolean> iconVisible;
    /**
     * Serves as both the view type and the layout, so every DrillDownRow draws from one pool of
     * view holders.
     */
    private final int layoutId = com.tellalin.pro.mix.R.layout.listview_item_settings_drilldown;

    public DrillDownRow(IconItem item) {
        this(item.titleState, item.subTitleState, item.iconState, item.onDrillDown, null);
    }

    public DrillDownRow(DrillDownItem item) {
        this(item.titleState, item.subTitleState, item.iconState, item.onDrillDown, null);
    }

    public DrillDownRow(final SelectableItem item) {
        // An empty subtitle state, so showValue hides the value view for these rows. The click
        // ignores the view and passes the item to its onSelection.
        this(item.titleState, new ObservableState<>(""), item.iconState, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                return item.onSelection.invoke(item);
            }
        }, item.selectedState);
    }

    private DrillDownRow(ObservableState<String> titleState, ObservableState<String> subTitleState,
                         ObservableState<Integer> iconState, Function1<View, Unit> onDrillDown,
                         ObservableState<Boolean> iconVisible) {
        this.titleState = titleState;
        this.subTitleState = subTitleState;
        this.iconState = iconState;
        this.onDrillDown = onDrillDown;
        this.iconVisible = iconVisible;
    }

    @Override
    public final int getViewType() {
        return layoutId;
    }

    @Override
    public final int getLayoutId() {
        return layoutId;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return BindingViewHolder.Companion.create(parent, (Function3) DrillDownInflater.INSTANCE);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Any other holder type cannot carry the drill-down binding, so binding fails with an
        // exception instead of casting.
        if (!(holder instanceof BindingViewHolder)) {
            throw new IllegalStateException("Tried to bind to a view of the wrong type");
        }
        SettingsDrilldownBinding binding = (SettingsDrilldownBinding) ((BindingViewHolder) holder).binding;
        // The binding has no item here: its first pass would clear the texts set below, so it runs now.
        binding.executePendingBindings();
        binding.title.setText(titleState.get());
        showValue(binding.value, subTitleState.get());
        // The value follows later changes of its state, as the row's data binding did; the watcher
        // of the row this view showed before is dropped first.
        Object previous = binding.value.getTag();
        // The tag holds at most one watcher. Removing it stops the previous row's state from
        // writing into this recycled view.
        if (previous instanceof ValueWatcher) {
            ((ValueWatcher) previous).state.removeOnPropertyChangedCallback((ValueWatcher) previous);
        }
        ValueWatcher watcher = new ValueWatcher(subTitleState, binding.value);
        subTitleState.addOnPropertyChangedCallback(watcher);
        // Tagging the view lets a pending post from an older watcher see that it is no longer
        // current.
        binding.value.setTag(watcher);
        Integer icon = iconState.get();
        // A null or 0 resource leaves the image view unchanged.
        if (icon != null && icon != 0) {
            binding.icon.setImageResource(icon);
        }
        // Rows without a visibility state never change the icon's visibility.
        if (iconVisible != null) {
            // A null selected value counts as not selected, so the icon is hidden.
            binding.icon.setVisibility(Boolean.TRUE.equals(iconVisible.get()) ? View.VISIBLE : View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onDrillDown.invoke(view);
            }
        });
    }

    static void showValue(android.widget.TextView view, String value) {
        view.setText(value);
        // Blank text such as a few spaces hides the view, just like null.
        view.setVisibility(value != null && value.trim().length() > 0 ? View.VISIBLE : View.GONE);
    }

    /** Shows each new value of a row's state in the value view the row is bound to. */
    static final class ValueWatcher extends androidx.databinding.Observable.OnPropertyChangedCallback {
        final ObservableState<String> state;
        private final android.widget.TextView view;

        ValueWatcher(ObservableState<String> state, android.widget.TextView view) {
            this.state = state;
            this.view = view;
        }

        @Override
        public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
            // The rows' streams set their states on the computation scheduler: the view takes the
            // value on the main thread (as the data binding runtime's rebind), if still this row's.
            view.post(() -> {
                // A recycled view that is tagged with a newer watcher ignores this post, so an old
                // row's value cannot overwrite the current one.
                if (view.getTag() == this) {
                    showValue(view, state.get());
                }
            });
        }
    }

    /** Inflates the drill-down row layout. */
    static final class DrillDownInflater implements Function3<android.view.LayoutInflater, ViewGroup, Boolean, SettingsDrilldownBinding> {
        static final DrillDownInflater INSTANCE = new DrillDownInflater();

        @Override
        public final SettingsDrilldownBinding invoke(android.view.LayoutInflater inflater, ViewGroup parent, Boolean attach) {
            return SettingsDrilldownBinding.inflate(inflater, parent, attach);
        }
    }
}
