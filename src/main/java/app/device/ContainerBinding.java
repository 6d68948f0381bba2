/*
 * Exposes a single LinearLayout from its layout and passes 0 as its count of observable fields.
 */
package app.device;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    public final LinearLayout linearLayout;

    protected ContainerBinding(Object bindingComponent, View root, LinearLayout linearLayout) {
        super(bindingComponent, root, 0);

        this.linearLayout = linearLayout;
    }
}
