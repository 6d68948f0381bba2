/*
 * Base binding for a title layout. It exposes the title text view, holds the view model for
 * subclasses to bind and declares setViewModel for them to implement.
 */
package app.device;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
    public final TextView titleView;

    protected TitleViewModel viewModel;

    protected TitleBinding(Object bindingComponent, View root, TextView titleView) {
        // Reserves one observable slot for the subclass.
        super(bindingComponent, root, 1);
        this.titleView = titleView;
    }

    public abstract void setViewModel(TitleViewModel viewModel);

    public final TitleViewModel getViewModel() {
        return viewModel;
    }
}
