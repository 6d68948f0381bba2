/*
 * Binds the title text view to the title observable of its view model. setViewModel and
 * notifications from the registered title set bits in mDirtyFlags. executeBindings re-registers
 * the observable in slot 0 and copies its value into the text view.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TitleTextBinding extends TitleBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id lookup table, so the title view comes only from slot 0 of the array that
     * mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    /**
     * Takes an array of root views. The first becomes the binding root, and the whole array is
     * passed to setRootTag.
     */
    public TitleTextBinding(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TitleTextBinding(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], (TextView) bindings[0]);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 means the title changed, 0x2 means the view model was set, 0x4 means a
            // full invalidation. invalidateAll replaces any pending bits with 0x4.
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
    public final void setViewModel(TitleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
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
     * Slot 0 holds the title observable. Only BR._all marks bit 0x1; any other fieldId returns
     * false.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String titleTextGetString = null;
        final NavigationEvents viewModel = this.viewModel;
        // Mask 7 matches any pending bit, so every pass re-reads the title.
        if ((dirtyFlags & 7) != 0) {
            ObservableState<String> observableState = null;
            if (viewModel != null) {
                observableState = viewModel.title;
            }
            // Registering in slot 0 routes title notifications to onChangeField0; null unregisters
            // it.
            updateRegistration(0, observableState);
            if (observableState != null) {
                titleTextGetString = observableState.get();
            }
        }
        if ((7 & dirtyFlags) != 0) {
            // With no view model or no title observable, null is passed as the text.
            TextViewBindingAdapter.setText(this.titleView, titleTextGetString);
        }
    }


}
