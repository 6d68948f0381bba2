/*
 * Binding for the Bluetooth-disabled screen. The constructor maps the two views, clears their
 * binding tags and forces a full rebind, and executeBindings then attaches one click listener to
 * the button. The listener reads the view model only at click time. A view model set later
 * therefore receives clicks without the listener being attached again. Flags change under the
 * binding's own lock, and executeBindings takes them and clears them in one step.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds fragment_global_bluetooth_disabled_error: the button sends the view model's default event.
 * Dirty bits: 1 = view model set, 2 = full invalidate.
 */
public final class GlobalBluetoothDisabledErrorBinding extends GlobalBluetoothDisabledBinding implements IndexClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 2 before any
     * binding runs.
     */
    private long dirtyFlags = -1L;
    private final View.OnClickListener buttonClickListener;

    public GlobalBluetoothDisabledErrorBinding(DataBindingComponent bindingComponent, View root) {
        // 2 is the number of tagged views to map: index 0 is the root and index 1 is the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private GlobalBluetoothDisabledErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1]);
        ((View) bindings[0]).setTag(null);
        actionButton.setTag(null);
        setRootTag(root);
        // Index 1 is passed back to onIndexClicked, which ignores it because there is only one
        // clickable view.
        buttonClickListener = new IndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void setViewModel(GlobalBluetoothDisabledViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        // Only a full invalidate attaches the listener. A view model change (bit 1) needs no work
        // here, because clicks read the field when they happen.
        if ((flags & 2) != 0) {
            actionButton.setOnClickListener(buttonClickListener);
        }
    }

    @Override
    public final void onIndexClicked(int index) {
        GlobalBluetoothDisabledViewModel viewModel = this.viewModel;
        // A click before any view model is set is dropped.
        if (viewModel != null) {
            viewModel.events.onNext(GlobalBluetoothDisabledViewModel.DEFAULT_EVENT);
        }
    }
}
