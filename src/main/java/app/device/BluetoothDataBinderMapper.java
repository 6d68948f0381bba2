/*
 * Maps data-binding layout resource ids to binding classes. LAYOUT_IDS turns a layout id into a
 * case number from 1 to 24. getDataBinder then checks the root view's tag against the tag expected
 * for that layout before constructing the matching binding. A missing or mismatched tag throws, so
 * a view is never bound with the wrong class. Unmapped layouts yield null so that another mapper
 * can handle them, such as those returned by collectDependencies. Only view_edit_toolbar and
 * view_toolbar can also be bound from an array of root views.
 */
package app.device;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public final class BluetoothDataBinderMapper extends DataBinderMapper {
    /**
     * Capacity 24 matches the 24 entries put below. SparseIntArray.get returns 0 for an absent
     * key, which is why 0 means unmapped and case numbers start at 1.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(24);

    static {
        // These case numbers must agree with the switch in getDataBinder and with the checks for
        // 20 and 23 in the View[] overload. Renumbering one side without the other builds the
        // wrong binding or throws.
        LAYOUT_IDS.put(R.layout.bluetooth_connections_listview_item_settings_section_title, 1);
        LAYOUT_IDS.put(R.layout.bluetooth_connections_listview_item_settings_toggle, 2);
        LAYOUT_IDS.put(R.layout.item_listview_connection_help, 3);
        LAYOUT_IDS.put(R.layout.item_listview_my_pro, 4);
        LAYOUT_IDS.put(R.layout.item_listview_my_pro_disconnected_header, 5);
        LAYOUT_IDS.put(R.layout.item_listview_scene, 6);
        LAYOUT_IDS.put(R.layout.listview_item_setting_drilldown_right_end_subtext, 7);
        LAYOUT_IDS.put(R.layout.listview_item_settings_description, 8);
        LAYOUT_IDS.put(R.layout.listview_item_settings_divider, 9);
        LAYOUT_IDS.put(R.layout.listview_item_settings_drilldown, 10);
        LAYOUT_IDS.put(R.layout.listview_item_settings_section_separator, 11);
        LAYOUT_IDS.put(R.layout.listview_item_settings_section_title, 12);
        LAYOUT_IDS.put(R.layout.listview_item_settings_selectable, 13);
        LAYOUT_IDS.put(R.layout.listview_item_settings_text_view, 14);
        LAYOUT_IDS.put(R.layout.listview_item_settings_toggle, 15);
        LAYOUT_IDS.put(R.layout.listview_item_technical_info_text_view, 16);
        LAYOUT_IDS.put(R.layout.toggle_switch, 17);
        LAYOUT_IDS.put(R.layout.view_alphabetic, 18);
        LAYOUT_IDS.put(R.layout.view_channel, 19);
        LAYOUT_IDS.put(R.layout.view_edit_toolbar, 20);
        LAYOUT_IDS.put(R.layout.view_splash_screen, 21);
        LAYOUT_IDS.put(R.layout.view_technical_info, 22);
        LAYOUT_IDS.put(R.layout.view_toolbar, 23);
        LAYOUT_IDS.put(R.layout.view_two_button_bottom, 24);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: a layout id missing from the table gives 0, which skips the tag check and
        // returns null.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A mapped layout whose root view carries no tag throws RuntimeException instead of
            // returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                switch (localizedLayoutId) {
                    case 1:
                        // Each case compares the tag with the single string expected for that
                        // layout. Any other tag throws IllegalArgumentException naming the layout
                        // and the tag received.
                        if ("layout/bluetooth_connections_listview_item_settings_section_title_0".equals(tag)) {
                            return new BluetoothConnectionsSettingsSectionTitleBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for bluetooth_connections_listview_item_settings_section_title is invalid. Received: " + tag);
                    case 2:
                        if ("layout/bluetooth_connections_listview_item_settings_toggle_0".equals(tag)) {
                            // This toggle layout binds to SettingsToggleBindingImpl, while
                            // listview_item_settings_toggle in case 15 binds to the separate class
                            // SettingsToggleItemBindingImpl.
                            return new SettingsToggleBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for bluetooth_connections_listview_item_settings_toggle is invalid. Received: " + tag);
                    case 3:
                        if ("layout/item_listview_connection_help_0".equals(tag)) {
                            // The class name does not follow the layout name here, so find the
                            // binding for a layout by its case rather than by class name.
                            return new DeviceInfoBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_listview_connection_help is invalid. Received: " + tag);
                    case 4:
                        if ("layout/item_listview_my_pro_0".equals(tag)) {
                            // The my_pro item layout binds to DeviceCardBindingImpl, and its
                            // disconnected header in case 5 binds to
                            // DisconnectedHeaderBindingImpl.
                            return new DeviceCardBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_listview_my_pro is invalid. Received: " + tag);
                    case 5:
                        if ("layout/item_listview_my_pro_disconnected_header_0".equals(tag)) {
                            return new DisconnectedHeaderBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_listview_my_pro_disconnected_header is invalid. Received: " + tag);
                    case 6:
                        if ("layout/item_listview_scene_0".equals(tag)) {
                            return new SettingRadioCardBinding(component, view);
                        }
                        // This layout has two variants. The default tag builds
                        // SettingRadioCardBinding and the layout-sw600dp tag builds
                        // SettingSpaceCardBinding, so the class returned depends on which resource
                        // variant was inflated.
                        if ("layout-sw600dp/item_listview_scene_0".equals(tag)) {
                            return new SettingSpaceCardBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_listview_scene is invalid. Received: " + tag);
                    case 7:
                        if ("layout/listview_item_setting_drilldown_right_end_subtext_0".equals(tag)) {
                            // The drilldown layout with right-end subtext binds to
                            // SettingsItemBindingImpl, while the plain drilldown layout in case 10
                            // binds to SettingsDrilldownBindingImpl.
                            return new SettingsItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for listview_item_setting_drilldown_right_end_subtext is invalid. Received: " + tag);
                    case 8:
                        if ("layout/listview_item_settings_description_0".equals(tag)) {
                            return new SettingsDescriptionBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for listview_item_settings_description is invalid. Received: " + tag);
                    case 9:
                        if ("layout/listview_item_settings_divider_0".equals(tag)) {
                            return new SettingsDividerBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for listview_item_settings_divider is invalid. Received: " + tag);
                    case 10:
                        if ("layout/listview_item_settings_drilldown_0".equals(tag)) {
                            return new SettingsDrilldownBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for listview_item_settings_drilldown is invalid. Received: " + tag);
                    case 11:
                        if ("layout/listview_item_settings_section_separator_0".equals(tag)) {
                            return new SectionSeparatorBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for listview_item_settings_section_separator is invalid. Received: " + tag);
                    case 12:
                        if ("layout/listview_item_settings_section_title_0".equals(tag)) {
                            // Unlike case 1, the general settings section title binds to
                            // SectionTitleBindingImpl.
                            return new SectionTitleBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for listview_item_settings_section_title is invalid. Received: " + tag);
                    case 13:
                        if ("layout/listview_item_settings_selectable_0".equals(tag)) {
                            // The selectable settings row binds to StatusItemBinding, a class
                            // without the Impl suffix used by most cases.
                            return new StatusItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for listview_item_settings_selectable is invalid. Received: " + tag);
                    case 14:
                        if ("layout/listview_item_settings_text_view_0".equals(tag)) {
                            return new SettingsTextItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for listview_item_settings_text_view is invalid. Received: " + tag);
                    case 15:
                        if ("layout/listview_item_settings_toggle_0".equals(tag)) {
                            return new SettingsToggleItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for listview_item_settings_toggle is invalid. Received: " + tag);
                    case 16:
                        if ("layout/listview_item_technical_info_text_view_0".equals(tag)) {
                            return new TechnicalInfoTextItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for listview_item_technical_info_text_view is invalid. Received: " + tag);
                    case 17:
                        if ("layout/toggle_switch_0".equals(tag)) {
                            return new ToggleSwitchBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for toggle_switch is invalid. Received: " + tag);
                    case 18:
                        if ("layout/view_alphabetic_0".equals(tag)) {
                            return new AlphabeticBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for view_alphabetic is invalid. Received: " + tag);
                    case 19:
                        if ("layout/view_channel_0".equals(tag)) {
                            // The channel view binds to ControlPanelBinding2; the class name does
                            // not follow the layout name.
                            return new ControlPanelBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for view_channel is invalid. Received: " + tag);
                    case 20:
                        if ("layout/view_edit_toolbar_0".equals(tag)) {
                            // The single-view path wraps the view in a one-element array because
                            // this binding's constructor takes root views as an array, the same
                            // form the View[] overload passes.
                            return new TitleTextBinding(component, new View[]{view});
                        }
                        throw new IllegalArgumentException("The tag for view_edit_toolbar is invalid. Received: " + tag);
                    case 21:
                        if ("layout/view_splash_screen_0".equals(tag)) {
                            // The splash screen binds to SplashScreenBinding2.
                            return new SplashScreenBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for view_splash_screen is invalid. Received: " + tag);
                    case 22:
                        if ("layout/view_technical_info_0".equals(tag)) {
                            // The technical info view binds to ProductListBinding, not to
                            // TechnicalInfoTextItemBindingImpl from case 16.
                            return new ProductListBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for view_technical_info is invalid. Received: " + tag);
                    case 23:
                        if ("layout/view_toolbar_0".equals(tag)) {
                            // As in case 20, the single root view is wrapped in a one-element
                            // array for this constructor.
                            return new ToolbarBinding(component, new View[]{view});
                        }
                        throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
                    case 24:
                        if ("layout/view_two_button_bottom_0".equals(tag)) {
                            return new TwoButtonBottomBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for view_two_button_bottom is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layouts absent from the table; every mapped case either returns a
        // binding or throws.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null without consulting the table.
        if (views != null && views.length != 0) {
            int localizedLayoutId = LAYOUT_IDS.get(layoutId);
            if (localizedLayoutId > 0) {
                // Only the first view's tag is checked; the remaining views are passed to the
                // binding unchecked.
                Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else {
                    // Only case numbers 20 and 23 are handled here. Any other mapped layout
                    // returns null from this overload even though the single-view overload binds
                    // it.
                    if (localizedLayoutId == 20) {
                        if ("layout/view_edit_toolbar_0".equals(tag)) {
                            return new TitleTextBinding(component, views);
                        }
                        throw new IllegalArgumentException("The tag for view_edit_toolbar is invalid. Received: " + tag);
                    }
                    if (localizedLayoutId == 23) {
                        if ("layout/view_toolbar_0".equals(tag)) {
                            return new ToolbarBinding(component, views);
                        }
                        throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
                    }
                }
            }
            return null;
        } else {
            return null;
        }
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 2 for the two mappers added, which cover layouts that this mapper returns null
        // for.
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(2);
        dependencies.add(new CoreBindingMapper());
        dependencies.add(new FeatureBindingMapper());
        return dependencies;
    }
}
