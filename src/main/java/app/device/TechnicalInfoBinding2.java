/*
 * Declares the binding for the technical-info row, exposing its primary and secondary text views
 * and registering no observable fields. inflate builds the row from
 * listview_item_technical_info_text_view with the default component from BindingComponentProvider.
 * The cast works only if that layout produces a binding of this type.
 */
package app.device;

import androidx.databinding.DataBindingComponent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TechnicalInfoBinding2 extends ViewDataBinding {

    public final TextView primaryText;

    public final TextView secondaryText;

    protected TechnicalInfoBinding2(Object bindingComponent, View root, TextView primaryText, TextView secondaryText) {
        super(bindingComponent, root, 0);

        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public static TechnicalInfoBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = BindingComponentProvider.getDefaultComponent();

        return (TechnicalInfoBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.listview_item_technical_info_text_view, root, attachToRoot, component);
    }
}
