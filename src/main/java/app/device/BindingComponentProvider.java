/*
 * Hands every call straight to DataBindingUtil, so the bindings, the default component and the
 * inflation rules are exactly the library's own; the private constructor leaves it a static
 * holder.
 */
package app.device;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** The project's name for DataBindingUtil: hands each call on to it. */
public final class BindingComponentProvider {
    private BindingComponentProvider() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return DataBindingUtil.getDefaultComponent();
    }

    /**
     * The binding type T is inferred at the call site, so a wrong T shows up as a
     * ClassCastException where the result is assigned.
     */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return DataBindingUtil.setContentView(activity, layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }
}
