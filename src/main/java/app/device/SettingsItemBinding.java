/*
 * Holds the views of the drill-down settings row (title, icon, value text and root layout) and the
 * SettingsItem they show; setItem is left to subclasses.
 */
package app.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/** The views and the item variable of listview_item_setting_drilldown_right_end_subtext. */
public abstract class SettingsItemBinding extends ViewDataBinding {
    public final TextView title;
    public final ImageView icon;
    public final TextView value;
    public final ConstraintLayout root;

    /**
     * The item most recently given to setItem, kept for subclasses.
     */
    protected SettingsItem mItem;

    protected SettingsItemBinding(Object bindingComponent, View root, TextView title, ImageView icon,
            TextView value, ConstraintLayout rootLayout) {
        super(bindingComponent, root, 4);
        this.title = title;
        this.icon = icon;
        this.value = value;
        this.root = rootLayout;
    }

    public abstract void setItem(SettingsItem item);
}
