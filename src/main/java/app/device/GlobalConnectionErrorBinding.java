/*
 * Abstract base for the connection-error screen's binding. It exposes the two guidelines, the text
 * container and the action button as final fields, which are set once through the constructor.
 * setViewModel is left abstract so the concrete binding can flag itself and rebind.
 */
package app.device;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

/** The views and the view model variable of fragment_global_connection_error. */
public abstract class GlobalConnectionErrorBinding extends ViewDataBinding {
    public final Guideline globalConnectionErrorMarginLeft;
    public final Guideline globalConnectionErrorMarginRight;
    public final LinearLayout globalErrorText;
    public final Button actionButton;

    /**
     * Protected so the concrete binding can read it while binding. It stays null until
     * setViewModel runs.
     */
    protected GlobalConnectionErrorViewModel viewModel;

    protected GlobalConnectionErrorBinding(Object bindingComponent, View root,
            Guideline globalConnectionErrorMarginLeft, Guideline globalConnectionErrorMarginRight,
            LinearLayout globalErrorText, Button actionButton) {
        // The 0 tells ViewDataBinding that no observable fields are watched.
        super(bindingComponent, root, 0);
        this.globalConnectionErrorMarginLeft = globalConnectionErrorMarginLeft;
        this.globalConnectionErrorMarginRight = globalConnectionErrorMarginRight;
        this.globalErrorText = globalErrorText;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(GlobalConnectionErrorViewModel viewModel);
}
