/*
 * Declares the views and the viewModel slot for a drill-down settings row. A subclass supplies
 * setViewModel and the binding logic, and inflate builds that subclass from the
 * listview_item_setting_drilldown_right_end_subtext layout.
 */
package app.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SettingDrilldownRightEndSubtextBinding extends ViewDataBinding {

    protected DrillDownItem viewModel;

    public final ConstraintLayout container;

    public final ImageView icon;

    public final TextView subtitle;

    public final TextView title;

    protected SettingDrilldownRightEndSubtextBinding(Object bindingComponent, View root, TextView title, ImageView icon,
                                                     TextView subtitle, ConstraintLayout container) {
        // The 4 is the local field count for ViewDataBinding: the number of observable
        // registration slots a subclass may use.
        super(bindingComponent, root, 4);
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
        this.container = container;
    }

    public abstract void setViewModel(DrillDownItem viewModel);

    public static SettingDrilldownRightEndSubtextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false the row is not added to root, which then only provides layout
        // parameters.
        return (SettingDrilldownRightEndSubtextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listview_item_setting_drilldown_right_end_subtext, root, attachToRoot, BindingComponentProvider.getDefaultComponent());
    }
}
