/*
 * Binds the settings section-title row, whose title view is found through its id at index 1. The
 * layout has no variables, so every rebind only clears the dirty flag; invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the object's lock.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Maps bluetooth_connections_listview_item_settings_section_title: a title with an id, no expressions. */
public final class BluetoothConnectionsSettingsSectionTitleBindingImpl extends TitleItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_text, 1);
    }

    private long mDirtyFlags = -1L;

    public BluetoothConnectionsSettingsSectionTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects two views: index 0 is the root and index 1 is the view with id
        // title_text, as sViewsWithIds says.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private BluetoothConnectionsSettingsSectionTitleBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks everything dirty, so executeBindings runs once on the first rebind.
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
        // No observable fields are bound, so a field change never calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
