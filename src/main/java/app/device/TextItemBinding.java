/*
 * Declares the binding for the settings text row, exposing its primary and secondary text views
 * with no observable fields. inflate uses listview_item_settings_text_view and the default
 * component from BindingComponentProvider. It casts the result, so that layout must produce a
 * TextItemBinding subclass.
 */
package app.device;

import androidx.databinding.DataBindingComponent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding {

    public final TextView primaryText;

    public final TextView secondaryText;

    protected TextItemBinding(Object bindingComponent, View root, TextView primaryText, TextView secondaryText) {
        super(bindingComponent, root, 0);

        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public static TextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingComponent component = BindingComponentProvider.getDefaultComponent();

        return (TextItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listview_item_settings_text_view, root, attachToRoot, component);
    }
}
