/*
 * Data binding class for a layout with no variables and no observed fields. Construction maps the
 * single root view, clears its tag and schedules one binding pass. A dirty flag word records
 * whether a pass is pending, and executeBindings only clears it because there is nothing to bind.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of view_alphabetic: the layout binds no variables, so a pass only clears the flags.
 */
public final class AlphabeticBindingImpl extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /** The root view, slot 0. */
    private final View container;

    /**
     * Bit 0 marks a pending pass; the word is only changed under the object's lock.
     */
    private long mDirtyFlags = -1L;

    public AlphabeticBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects one view, the root, into slot 0; the null includes and id table
        // mean no nested layouts and no id-tagged children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private AlphabeticBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange always reports no change.
        super(bindingComponent, root, 0);
        this.container = (View) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
