/*
 * Binds the EULA layout's toolbar to a ToolbarViewModel; the EULA text view is only looked up by
 * id and receives no bound value. setViewModel stores the model and sets bit 1, and invalidateAll
 * sets bit 2. executeBindings clears the flags under the lock and, when either bit was set, passes
 * the current model to ToolbarView.bindViewModelWithoutMenu.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.view.toolbar.ToolbarView;
import com.tellalin.pro.mix.R;

public final class EulaBinding extends EulaToolbarBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    private final CoordinatorLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 2.
     */
    private long dirtyFlags = -1L;

    static {
        EulaBinding.VIEWS_WITH_IDS.put(R.id.eula_text, 2);
    }

    public EulaBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 root layout, 1 toolbar, 2 EULA text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, EulaBinding.INCLUDES, EulaBinding.VIEWS_WITH_IDS));
    }

    private EulaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (ToolbarView) bindings[1]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void setViewModel(ToolbarViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ToolbarViewModel viewModel = this.viewModel;
        // Mask 3 covers both bits. A null model is still passed on, because setting it marks bit 1
        // all the same.
        if ((flags & 3) == 0) {
            return;
        }

        ToolbarView.bindViewModelWithoutMenu(this.toolbar, viewModel);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
