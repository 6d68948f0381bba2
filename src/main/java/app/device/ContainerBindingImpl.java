/*
 * Binds a layout whose only bound view is the root LinearLayout and which has no variables, so a
 * rebind only clears the dirty state.
 */
package app.device;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public final class ContainerBindingImpl extends ContainerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the single 0x1
     * bit.
     */
    private long mDirtyFlags = -1;

    public ContainerBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        // mapBindings is asked for one slot; with no id table, slot 0 holds the root layout.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 1, sIncludes, sViewsWithIds));
    }

    private ContainerBindingImpl(DataBindingComponent bindingComponent, View rootView,
                                 Object[] objects) {
        super(bindingComponent, rootView, (LinearLayout) objects[0]);
        this.linearLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag, so hasPendingBindings reports true from here until
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to push into views, so this pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
