package app.device;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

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
    private final int layoutId = com.tellalin.pro.mix.R.layout.listview_item_settings_drilldown;

    public DrillDownRow(IconItem item) {
        this(item.titleState, item.subTitleState, item.iconState, item.onDrillDown, null);
    }

    public DrillDownRow(DrillDownItem item) {
        this(item.titleState, item.subTitleState, item.iconState, item.onDrillDown, null);
    }

    public DrillDownRow(final SelectableItem item) {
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
        Preconditions.checkNotNullParameter(parent, "parent");
        return BindingViewHolder.Companion.create(parent, (Function3) DrillDownInflater.INSTANCE);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder) {
        Preconditions.checkNotNullParameter(holder, "holder");
        if (!(holder instanceof BindingViewHolder)) {
            throw new IllegalStateException("Tried to bind to a view of the wrong type");
        }
        SettingsDrilldownBinding binding = (SettingsDrilldownBinding) ((BindingViewHolder) holder).binding;
        binding.title.setText(titleState.get());
        String value = subTitleState.get();
        binding.value.setText(value);
        binding.value.setVisibility(value != null && value.trim().length() > 0 ? View.VISIBLE : View.GONE);
        Integer icon = iconState.get();
        if (icon != null && icon != 0) {
            binding.icon.setImageResource(icon);
        }
        if (iconVisible != null) {
            binding.icon.setVisibility(Boolean.TRUE.equals(iconVisible.get()) ? View.VISIBLE : View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onDrillDown.invoke(view);
            }
        });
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
