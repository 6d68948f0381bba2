/*
 * Holds stateless converters behind one instance. convertToSettingItems walks the list, skips
 * nulls and asks toListItem for each row. toListItem tries the item kinds in a fixed order of
 * instanceof checks and builds the matching row from the item's current values. A kind with no
 * branch throws IllegalArgumentException.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns setting view models into the list rows the settings screens show: section headers become
 * title rows, spacers separator rows, dividers divider rows, toggles toggle rows (source phones their own
 * rows), drill-downs and selectable
 * items drill-down rows and plain text items text rows. Null entries are dropped.
 */
public final class SettingItemConverter {
    public static final SettingItemConverter INSTANCE = new SettingItemConverter();

    private SettingItemConverter() {
    }

    public static final List<ListItem> convertToSettingItems(List<? extends SettingsItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        // Pre-sized to the input; the result is shorter by the number of null entries.
        List<ListItem> rows = new ArrayList<>(items.size());
        for (SettingsItem item : items) {
            if (item != null) {
                rows.add(toListItem(item));
            }
        }
        return rows;
    }

    public static final ListItem toListItem(SettingsItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The first matching check wins, so where one item class extends another, the more
        // specific check must stay above it.
        if (item instanceof SectionHeaderItem2) {
            // Titles are read once, when the row is built.
            return new SectionTitleItem(((SectionHeaderItem2) item).titleState.get());
        }
        if (item instanceof SectionHeaderItem) {
            return new SectionTitleItem(((SectionHeaderItem) item).titleSubject.get());
        }
        if (item instanceof ToggleViewModel2) {
            // A source phone: its row carries the remove icon and the device class's icon.
            ToggleViewModel2 phone = (ToggleViewModel2) item;
            // The sort order and the view model are passed with the title.
            return new ToggleSettingItem(phone.titleState.get(), phone.sortOrder, phone, 1);
        }
        if (item instanceof ToggleItem) {
            ToggleItem toggle = (ToggleItem) item;
            // Uses the settings toggle layout and a 0 flag.
            return new ToggleSettingsItem(toggle.titleState.get(), toggle, com.tellalin.pro.mix.R.layout.listview_item_settings_toggle, (byte) 0);
        }
        // Icon, drill-down and selectable items all become DrillDownRow, each through its own
        // constructor.
        if (item instanceof IconItem) {
            return new DrillDownRow((IconItem) item);
        }
        if (item instanceof DrillDownItem) {
            return new DrillDownRow((DrillDownItem) item);
        }
        if (item instanceof SelectableItem) {
            return new DrillDownRow((SelectableItem) item);
        }
        if (item instanceof SettingsItemModel) {
            return new TextSettingsItem((SettingsItemModel) item);
        }
        if (item instanceof DividerItem) {
            // The alignment is read when the row is built.
            return new SettingsDividerItem(((DividerItem) item).alignment.get());
        }
        if (item instanceof EmptyItem) {
            return new SeparatorItem(null);
        }
        // Any new SettingsItem kind needs its own branch here, or conversion fails on it.
        throw new IllegalArgumentException("No list row for " + item.getClass().getSimpleName());
    }
}
