/*
 * Binds a product list layout to a ProductListViewModel and shows the progress bar while the view
 * model's loadingState is true. setViewModel and changes to the registered loadingState set bits
 * in mDirtyFlags and request a rebind. executeBindings then re-registers that observable and
 * updates the progress bar's visibility.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ProductListBinding extends ProductListBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the recycler view is looked up by id, into slot 2. The constructor reads the container
     * from slot 0 and the progress bar from slot 1.
     */
    private static final SparseIntArray sViewsWithIds= new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.product_info_list, 2);
    }

    // views
    private final FrameLayout listContainer;

    /**
     * Bits: 0x1 means loadingState changed, 0x2 means the view model was set, 0x4 means a full
     * invalidation. The value is -1 until the constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1L;

    public ProductListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ProductListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ProgressBar) bindings[1], (RecyclerView) bindings[2]);
        this.progressBar.setTag(null);
        this.listContainer = (FrameLayout) bindings[0];
        this.listContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setViewModel(ProductListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // The new view model's loadingState replaces the old one in slot 0 on the next pass.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeField0(fieldId);
        }
        return false;
    }

    /**
     * Slot 0 holds loadingState. Only a BR._all notification marks bit 0x1; any other fieldId
     * returns false.
     */
    private boolean onChangeField0(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        boolean loading;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ProductListViewModel viewModel = this.viewModel;
        ObservableBoolean observableBoolean = null;
        boolean showProgress = false;
        // Mask 7 covers all three bits, so every pass with a pending bit re-reads the loading
        // state.
        if ((dirtyFlags & 7) != 0) {
            if (viewModel != null) {
                observableBoolean = viewModel.loadingState;
            }
            // Passing null unregisters slot 0, so a cleared view model stops further loading
            // notifications.
            updateRegistration(0, observableBoolean);
            if (observableBoolean != null) {
                // A missing view model or observable hides the progress bar.
                loading = observableBoolean.get();
            } else {
                loading = false;
            }
            showProgress = safeUnbox(Boolean.valueOf(loading));
        }
        if ((dirtyFlags & 7) != 0) {
            // Example: loadingState true makes the progress bar visible, and false hides it.
            ViewUtils.setVisible(this.progressBar, showProgress);
        }
    }
}
