/*
 * Binds the technical-info row: two text views found by id and a root ConstraintLayout. The row
 * has no variables, so each rebind only clears the dirty flag.
 */
package app.device;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class TechnicalInfoTextItemBindingImpl extends TechnicalInfoBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // item_text goes to slot 1 and sub_item_text to slot 2, which the constructor passes on as
        // the primary and secondary text.
        sViewsWithIds.put(R.id.item_text, 1);
        sViewsWithIds.put(R.id.sub_item_text, 2);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to the single 0x1 bit.
     */
    private long mDirtyFlags = -1;

    public TechnicalInfoTextItemBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 3, sIncludes, sViewsWithIds));
    }

    private TechnicalInfoTextItemBindingImpl(DataBindingComponent bindingComponent, View rootView,
                                             Object[] objects) {
        super(bindingComponent, rootView, (TextView) objects[1], (TextView) objects[2]);
        // Slot 0 is the root, which is kept here because TechnicalInfoBinding2 has no field for
        // it.
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        setRootTag(rootView);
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
            // True from construction until the first executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no variables, so the pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
