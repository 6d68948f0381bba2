/*
 * Binding for the two-button bottom layout that only locates the title, description and button
 * container views and hands them to BottomBinding. The layout has no bound expressions. The single
 * dirty bit only records that the first pass is pending, and executeBindings just clears it.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Maps view_two_button_bottom: the views have ids and no bound expressions. */
public final class TwoButtonBottomBindingImpl extends BottomBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.description_text, 2);
        sViewsWithIds.put(R.id.button_container, 3);
    }

    private long mDirtyFlags = -1L;

    public TwoButtonBottomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TwoButtonBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 3 are the title, description and container, in the order put into
        // sViewsWithIds.
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the one dirty bit, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no change can need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, since no views take bound values.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
