/*
 * Keeps the toolbar title TextView in step with the view model's observable title. setViewModel
 * and title changes set dirty bits. requestRebind schedules executeBindings, which reads the
 * current title into the view. The dirty flags are touched from the caller's thread and the
 * binding pass, so every read and write of them happens under this object's monitor.
 */
package app.device;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds view_toolbar (a merge layout: its title view is slot 0): the title text follows the view
 * model's title. Dirty bits: 1 title changed, 2 view model set, 4 full rebind.
 */
public class ToolbarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public final TextView toolbarTitle;
    protected NavigationEvents mViewModel;
    /**
     * -1 sets every bit until the constructor's invalidateAll narrows it to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public ToolbarBinding(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings collects the one tagged view across the merge roots into a one-slot array.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, null));
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 1 is the number of observable fields tracked: the title, registered later as local
        // field 0.
        super(bindingComponent, roots[0], 1);
        this.toolbarTitle = (TextView) bindings[0];
        // Clears the tag that mapBindings used to find the view.
        this.toolbarTitle.setTag(null);
        setRootTag(roots);
        // Forces the first executeBindings to set the title even if no view model is ever
        // assigned; the text is then null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setViewModel(NavigationEvents viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public NavigationEvents getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a whole-object change of field 0 dirties the title; a notification for a single
        // property id returns false and causes no rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared in one locked step, so a change arriving during the
            // update sets new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any of the three bits leads to the same work; for example, flags of 0x2 after
        // setViewModel still re-read the title.
        if ((dirtyFlags & 0x7L) != 0) {
            NavigationEvents viewModel = mViewModel;
            ObservableState<String> title = viewModel != null ? viewModel.title : null;
            // Re-registering moves the listener from the old view model's title to the new one;
            // with a null view model nothing stays registered.
            updateRegistration(0, title);
            // A null view model or title leaves the view with null text.
            TextViewBindingAdapter.setText(toolbarTitle, title != null ? title.get() : null);
        }
    }
}
