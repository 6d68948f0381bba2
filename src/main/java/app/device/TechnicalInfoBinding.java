/*
 * Binds the technical-info screen's toolbar to a ToolbarViewModel; the other views are only
 * located and handed to the superclass. Bit 0x1 marks a new model and 0x4 a full refresh, and
 * executeBindings rebinds the toolbar when either is set.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.settings.TechnicalInfoView;
import com.tellalin.honda.ui.view.toolbar.ToolbarView;
import com.tellalin.pro.mix.R;
import com.google.android.material.appbar.AppBarLayout;

public final class TechnicalInfoBinding extends TechnicalInfoBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 4 come from these ids. Slot 0 is the root CoordinatorLayout and slot 1 the
     * toolbar, both found through binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.technical_info_app_bar, 2);
        sViewsWithIds.put(R.id.technical_info_root, 3);
        sViewsWithIds.put(R.id.product_info, 4);
    }
    // views
    private final CoordinatorLayout rootLayout2;
    private final ToolbarView toolbar;

    public TechnicalInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TechnicalInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TechnicalInfoView) bindings[4]
            , (AppBarLayout) bindings[2]
            , (ConstraintLayout) bindings[3]
            );
        this.rootLayout2 = (CoordinatorLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.toolbar = (ToolbarView) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the toolbar is bound once even if no model is ever set.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void setTechnicalInfoModel(ToolbarViewModel technicalInfoModel) {
        // Stored in a field declared by the superclass; the 0x1 bit makes the next pass rebind the
        // toolbar.
        this.mTechnicalInfoModel = technicalInfoModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.technicalInfoModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here registers observables, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel technicalInfoModel = this.mTechnicalInfoModel;
        // Mask 0x5 is 0x1 or 0x4. A null model is passed to the toolbar as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            ToolbarView.bindViewModelWithoutMenu(this.toolbar, technicalInfoModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
