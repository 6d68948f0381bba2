/*
 * Abstract binding base holding the eight views of a layout with a container, a RecyclerView, a
 * logo and four guidelines, plus the MyProViewModel that a subclass binds through setViewModel.
 */
package app.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MyProBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView logoView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Guideline guidelineLeft;
    @NonNull
    public final Guideline guidelineRight;
    @NonNull
    public final Guideline guidelineTop;
    @NonNull
    public final Guideline guidelineBottom;
    /**
     * Protected so that the subclass's setViewModel and its bindings can read it.
     */
    protected MyProViewModel viewModel;
    protected MyProBindingBase(Object bindingComponent, View root, LinearLayout container, RecyclerView recyclerView, ImageView logoView, ConstraintLayout rootLayout, Guideline guidelineLeft, Guideline guidelineRight, Guideline guidelineTop, Guideline guidelineBottom) {
        // 2 is the number of observable registration slots a subclass may pass to
        // updateRegistration.
        super(bindingComponent, root, 2);
        this.container = container;
        this.recyclerView = recyclerView;
        this.logoView = logoView;
        this.rootLayout = rootLayout;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
    }
    /**
     * A subclass implements this to store the view model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable MyProViewModel viewModel);

}
