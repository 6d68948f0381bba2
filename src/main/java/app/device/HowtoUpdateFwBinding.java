/*
 * Binds the firmware-update help screen. Its only data binding applies an overlay to the toolbar
 * from the SceneViewModel's needsOverlay field. Setting the view model, or a change to that field,
 * sets a bit in dirtyFlags and requests a rebind; executeBindings then clears the bits and
 * reapplies the overlay. Bit 1 is the needsOverlay field, 2 the view model and 4 a full rebind.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.view.toolbar.ToolbarView;
import com.tellalin.pro.mix.R;

public final class HowtoUpdateFwBinding extends ToolbarTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    static {
        // The description text sits at slot 2 of the three-slot array, found by id, and receives
        // no bound value in this binding.
        sViewsWithIds.put(R.id.howto_update_firmware, 2);
    }
    public HowtoUpdateFwBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HowtoUpdateFwBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (ToolbarView) bindings[1]);
        coordinatorLayout = (CoordinatorLayout) bindings[0];
        coordinatorLayout.setTag(null);
        toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Every test in executeBindings uses mask 7, so bit 4 alone runs the whole pass.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void setUpdateViewModel(@Nullable SceneViewModel updateViewModel) {
        this.updateViewModel = updateViewModel;
        synchronized (this) {
            // Bit 2 rereads needsOverlay from the new view model and moves the field's
            // registration to it.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.updateViewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldZeroChanged(fieldId);
            default:
                return false;
        }
    }
    private boolean onFieldZeroChanged(int fieldId) {
        // Only fieldId 0 from the registered needsOverlay field marks it dirty; other ids return
        // false.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SceneViewModel updateViewModel = this.updateViewModel;
        boolean updateViewModelNeedsOverlayGet = false;
        // Any dirty bit takes this path. safeUnbox turns a null view model, a null field or a null
        // value into false, so the toolbar gets the no-overlay state, for example before
        // setUpdateViewModel is first called.
        if ((dirtyFlags & 7L) != 0) {
            ObservableField<Boolean> updateViewModelNeedsOverlay = (updateViewModel != null) ? updateViewModel.needsOverlay : null;
            updateRegistration(0, updateViewModelNeedsOverlay);

            updateViewModelNeedsOverlayGet = safeUnbox((updateViewModelNeedsOverlay != null) ? updateViewModelNeedsOverlay.get() : null);
        }
        if ((dirtyFlags & 7L) != 0) {
            // The overlay is applied on every pass, with false whenever the value could not be
            // read.
            ViewUtils.applyOverlay(this.toolbar, updateViewModelNeedsOverlayGet);
        }
    }
}
