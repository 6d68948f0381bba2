/*
 * Declares the binding for a switch with a loading indicator inside a FrameLayout, holding the
 * ToggleViewModel that the subclass observes.
 */
package app.device;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleSwitchBinding extends ViewDataBinding {

    protected ToggleViewModel viewModel;

    public final FrameLayout container;

    public final SwitchCompat toggle;

    public final ProgressBar progressBar;

    protected ToggleSwitchBinding(Object bindingComponent, View root, FrameLayout container, SwitchCompat toggle,
                                  ProgressBar progressBar) {
        // Two observable-field slots, which the subclass uses for the view model's loading state
        // and toggle state.
        super(bindingComponent, root, 2);

        this.container = container;
        this.toggle = toggle;
        this.progressBar = progressBar;
    }

    /**
     * Returns whatever setViewModel last stored, or null before the first call.
     */
    public final ToggleViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(ToggleViewModel newValue);
}
