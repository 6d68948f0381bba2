/*
 * Abstract binding for a section-title row. Subclasses supply the title TextView through the
 * constructor. Callers get an instance from the static inflate, which always uses the
 * section-title layout.
 */
package app.device;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** The title view of bluetooth_connections_listview_item_settings_section_title. */
public abstract class TitleItemBinding extends ViewDataBinding {
    public final TextView titleText;

    protected TitleItemBinding(Object bindingComponent, View root, TextView titleText) {
        // The 0 means this binding tracks no observable fields.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
    }

    public static TitleItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.bluetooth_connections_listview_item_settings_section_title, root, attachToRoot,
                BindingComponentProvider.getDefaultComponent());
    }
}
