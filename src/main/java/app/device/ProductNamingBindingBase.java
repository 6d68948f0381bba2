/*
 * Abstract parent for both product naming bindings: it holds the views they share, found during
 * layout mapping, and the view model they bind. setViewModel and the binding logic are left to the
 * subclasses. The 5 passed to the base constructor is the number of observable slots, matching the
 * slots 0 to 4 the subclasses register.
 */
package app.device;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.view.toolbar.ToolbarView;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ProductNamingBindingBase extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final Button actionButton;
    public final ImageView backgroundImage;
    public final LinearLayout contentLayout;
    public final ConstraintLayout rootLayout;
    public final TextView errorText;
    public final ProgressBar loadingIndicator;
    public final EditText nameInput;
    /**
     * Read by subclasses on every bind and click; it stays null until setViewModel is called, and
     * both paths check for that.
     */
    protected ProductNamingPresenter2 viewModel;
    public final ToolbarView toolbar;

    protected ProductNamingBindingBase(Object obj, View view, AppBarLayout appBarLayout, ConstraintLayout constraintLayout, ProgressBar progressBar, TextView textView, EditText editText, Button button, ImageView imageView, ToolbarView toolbarView, LinearLayout linearLayout) {
        super(obj, view, 5);
        this.appBar = appBarLayout;
        this.rootLayout = constraintLayout;
        this.loadingIndicator = progressBar;
        this.errorText = textView;
        this.nameInput = editText;
        this.actionButton = button;
        this.backgroundImage = imageView;
        this.toolbar = toolbarView;
        this.contentLayout = linearLayout;
    }

    public abstract void setViewModel(ProductNamingPresenter2 productNamingPresenter);
}
