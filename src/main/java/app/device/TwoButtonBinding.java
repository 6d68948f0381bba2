/*
 * Holds the views of a screen with an app bar, a title, a confirm button, a container and a
 * two-button bar. It also declares a FactoryResetViewModel and a ToolbarViewModel, which a
 * subclass binds through the two abstract setters.
 */
package app.device;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.view.TwoButtonBottomView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class TwoButtonBinding extends ViewDataBinding {
    public final TwoButtonBottomView buttonBar;
    public final AppBarLayout appBar;
    public final TextView titleText;
    public final Button confirmButton;
    public final LinearLayout container;
    protected FactoryResetViewModel screenViewModel;
    protected ToolbarViewModel viewModel;

    protected TwoButtonBinding(Object bindingComponent, View root, TwoButtonBottomView buttonBar, AppBarLayout appBar, TextView titleText, Button confirmButton, LinearLayout container) {
        // Two observable slots, 0 and 1, are reserved for a subclass's updateRegistration calls.
        super(bindingComponent, root, 2);
        this.buttonBar = buttonBar;
        this.appBar = appBar;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.container = container;
    }

    public abstract void setScreenViewModel(FactoryResetViewModel screenViewModel);

    public abstract void setViewModel(ToolbarViewModel viewModel);
}
