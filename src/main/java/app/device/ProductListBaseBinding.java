/*
 * Base binding for a product list screen. It exposes the progress bar and the recycler view, keeps
 * the view model for subclasses and leaves setViewModel to them.
 */
package app.device;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProductListBaseBinding extends ViewDataBinding {
    public final ProgressBar progressBar;

    public final RecyclerView productList;

    protected ProductListViewModel viewModel;

    protected ProductListBaseBinding(Object bindingComponent, View root, ProgressBar progressBar,
            RecyclerView productList) {
        // Reserves one observable slot, which ProductListBinding uses for loading state.
        super(bindingComponent, root, 1);
        this.progressBar = progressBar;
        this.productList = productList;
    }

    public abstract void setViewModel(ProductListViewModel viewModel);
}
