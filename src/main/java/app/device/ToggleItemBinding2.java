/*
 * Declares the binding for the settings toggle row: a title, a ToggleSwitch, a subtitle and the
 * root layout, plus three bindable inputs, a ToggleViewModel and two label strings. Subclasses
 * implement the label setters, which store the value and schedule a rebind. inflate builds the row
 * from listview_item_settings_toggle with the default component.
 */
package app.device;

import androidx.databinding.DataBindingComponent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.uielements.ToggleSwitch;

public abstract class ToggleItemBinding2 extends ViewDataBinding {

    public final TextView titleView;

    public final ToggleSwitch toggleSwitch;

    public final TextView subtitleView;

    public final ConstraintLayout rootLayout;

    /**
     * Read by the subclass's executeBindings and handed to the switch.
     */
    protected ToggleViewModel viewModel;

    protected String primaryLabel;

    protected String secondaryLabel;

    protected ToggleItemBinding2(Object bindingComponent, View root, TextView titleView, ToggleSwitch toggleSwitch,
                                 TextView subtitleView, ConstraintLayout rootLayout) {
        // No observable fields are registered. The labels are plain strings, so their changes
        // arrive only through the setters.
        super(bindingComponent, root, 0);

        this.titleView = titleView;
        this.toggleSwitch = toggleSwitch;
        this.subtitleView = subtitleView;
        this.rootLayout = rootLayout;
    }

    public static ToggleItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = BindingComponentProvider.getDefaultComponent();

        return (ToggleItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.listview_item_settings_toggle, root, attachToRoot, component);
    }

    public abstract void setPrimaryLabel(String newValue);

    public abstract void setSecondaryLabel(String newValue);
}
