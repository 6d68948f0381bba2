/*
 * Binds a settings row with a title, a subtitle and a ToggleSwitch, pushing two label strings and
 * a ToggleViewModel into those views. Each setter records its own dirty bit and requests a rebind.
 * executeBindings reads and clears the bits under the lock and updates only the views whose inputs
 * changed. Bit 0x8 means full invalidation and is part of every view mask, so the first pass after
 * construction updates all three views.
 */
package app.device;

import androidx.databinding.DataBindingComponent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tellalin.honda.ui.uielements.ToggleSwitch;

public final class SettingsToggleItemBindingImpl extends ToggleItemBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;

    public SettingsToggleItemBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 4, sIncludes, sViewsWithIds));
    }

    private SettingsToggleItemBindingImpl(DataBindingComponent bindingComponent, View rootView,
                                          Object[] objects) {
        // The mapped slots are reordered: slot 2 is the title, slot 3 the switch, slot 1 the
        // subtitle and slot 0 the root.
        super(bindingComponent, rootView, (TextView) objects[2], (ToggleSwitch) objects[3],
              (TextView) objects[1], (ConstraintLayout) objects[0]);
        this.titleView.setTag(null);
        this.toggleSwitch.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit, and each mask in executeBindings includes it.
            mDirtyFlags = 0x8L;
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
    public final void setPrimaryLabel(String primaryLabel) {
        this.primaryLabel = primaryLabel;
        synchronized (this) {
            // 0x1 marks the primary label, which shares the title mask 0x9 with the full-refresh
            // bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.primaryLabel);
        super.requestRebind();
    }

    @Override
    public final void setSecondaryLabel(String secondaryLabel) {
        this.secondaryLabel = secondaryLabel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.secondaryLabel);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are copied and cleared in one synchronized block, so a setter that runs
            // during this pass sets a fresh bit that triggers a later pass and is not lost.
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String primary = this.primaryLabel;
        ToggleViewModel viewModel = this.viewModel;
        String secondary = this.secondaryLabel;

        // hasPrimary is false for a null or empty label. For example, a primary label of "" with
        // flags 0x8 sets empty text and passes false to setVisibleOrGone for the title.
        boolean hasPrimary = ((0x9L & flags) != 0L) && !TextUtils.isEmpty(primary);

        if ((0x9L & flags) != 0L) {
            TextViewBindingAdapter.setText(titleView, primary);
            ViewUtils.setVisibleOrGone(titleView, hasPrimary);
        }
        if ((0xAL & flags) != 0L) {
            // Mask 0xA: bit 0x2 or a full refresh hands the current view model, which may be null,
            // to the switch.
            toggleSwitch.setViewModel(viewModel);
        }
        if ((0xCL & flags) != 0L) {
            // Mask 0xC: the subtitle text updates after setSecondaryLabel or a full refresh, and
            // its visibility is never changed here.
            TextViewBindingAdapter.setText(subtitleView, secondary);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
