/*
 * Declares the EULA screen's text and toolbar views and its ToolbarViewModel variable, which
 * EulaBinding fills and binds.
 */
package app.device;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.view.toolbar.ToolbarView;

public abstract class EulaToolbarBinding extends ViewDataBinding {
    public final TextView eulaText;
    public final ToolbarView toolbar;
    protected ToolbarViewModel viewModel;

    protected EulaToolbarBinding(Object bindingComponent, View root, TextView eulaText, ToolbarView toolbar) {
        // Zero observable slots, so nothing in this layout is watched for changes.
        super(bindingComponent, root, 0);
        this.eulaText = eulaText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(ToolbarViewModel viewModel);
}
