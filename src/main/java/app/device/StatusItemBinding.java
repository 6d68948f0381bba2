/*
 * Binds a selectable status row with a title, an icon and a progress bar, reading values from a
 * SelectableItem and a LoadingViewModel that expose ObservableState fields. executeBindings
 * registers each state under a local field id, so later changes to it come back through
 * onFieldChange, which sets the matching dirty bit. The setters set bits 0x10 and 0x20, and
 * invalidateAll sets 0x40. A view is updated only when a bit in its mask is present: the progress
 * bar follows the loading state, and the icon takes its resource from iconState and its visibility
 * from selectedState. The title shows titleState.
 */
package app.device;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class StatusItemBinding extends SettingsSelectableBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the 0x40
     * full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public StatusItemBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 4, sIncludes, sViewsWithIds));
    }

    private StatusItemBinding(DataBindingComponent bindingComponent, View rootView,
                              Object[] objArr) {
        // Slot 3 is the progress bar, slot 2 the icon, slot 1 the title and slot 0 the root
        // layout.
        super(bindingComponent, rootView, (ProgressBar) objArr[3], (ImageView) objArr[2], (TextView) objArr[1], (ConstraintLayout) objArr[0]);

        this.progress.setTag(null);

        this.icon.setTag(null);

        this.title.setTag(null);

        this.root.setTag(null);

        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x40L;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void setSelectable(LoadingViewModel newValue) {
        this.mSelectable = newValue;

        synchronized (this) {
            // 0x10 marks a new selectable model and is part of the loading mask 0x58.
            this.mDirtyFlags |= 0x10L;
        }

        notifyPropertyChanged(BR.selectable);
        super.requestRebind();
    }

    @Override
    public final void setItem(SelectableItem newValue) {
        this.mItem = newValue;

        synchronized (this) {
            // 0x20 marks a new item and is part of the title, selection and icon masks 0x61, 0x62
            // and 0x64.
            this.mDirtyFlags |= 0x20L;
        }

        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These local ids match the updateRegistration calls in executeBindings: 0 is the title, 1
        // selection, 2 the icon and 3 loading. They map to dirty bits 0x1, 0x2, 0x4 and 0x8.
        switch (localFieldId) {
            case 0:
                return onChangedFlag1(fieldId);
            case 1:
                return onChangedFlag2(fieldId);
            case 2:
                return onChangedFlag4(fieldId);
            case 3:
                return onChangedFlag8(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangedFlag1(int fieldId) {
        // Only a whole-value change (BR._all) marks the title dirty. Returning true makes the base
        // class schedule a rebind, and any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangedFlag2(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangedFlag4(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangedFlag8(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LoadingViewModel selectable = this.mSelectable;
        SelectableItem item = this.mItem;

        // 0x58 combines a loading-state change (0x8), a new selectable (0x10) and a full refresh
        // (0x40). For example, flags 0x10 after setSelectable give nonzero loadingFlags, so the
        // loading state is read and registered again.
        long loadingFlags = 0x58L & flags;
        Boolean isLoading;
        if (loadingFlags != 0L) {
            ObservableState<Boolean> loadingState = (selectable != null) ? selectable.isLoading : null;

            // Registering under id 3 replaces any earlier loading listener. When there is no
            // selectable or no state, passing null stops listening.
            updateRegistration(3, loadingState);

            isLoading = (loadingState != null) ? loadingState.get() : null;
        } else {
            isLoading = null;
        }

        String title;
        Boolean selected;
        int icon;
        // 0x67 is the union of the three item masks. If none of its bits is set, the item is not
        // read and the defaults below are never used, because each view update checks its own
        // mask.
        if ((0x67L & flags) != 0L) {
            if ((0x61L & flags) != 0L) {
                ObservableState<String> titleState = (item != null) ? item.titleState : null;

                // Re-registered on every matching pass, so a new item moves the title listener to
                // the new item's state.
                updateRegistration(0, titleState);

                title = (titleState != null) ? titleState.get() : null;
            } else {
                title = null;
            }

            if ((0x62L & flags) != 0L) {
                ObservableState<Boolean> selectedState = (item != null) ? item.selectedState : null;

                updateRegistration(1, selectedState);

                selected = (selectedState != null) ? selectedState.get() : null;
            } else {
                selected = null;
            }

            if ((0x64L & flags) != 0L) {
                ObservableState<Integer> iconState = (item != null) ? item.iconState : null;

                updateRegistration(2, iconState);

                // safeUnbox turns a missing item, state or value into icon 0.
                icon = ViewDataBinding.safeUnbox((iconState != null) ? iconState.get() : null);
            } else {
                icon = 0;
            }
        } else {
            icon = 0;
            selected = null;
            title = null;
        }

        if (loadingFlags != 0L) {
            // isLoading is null here when the selectable or its loading state is missing.
            ViewUtils.setVisibleOrGone(this.progress, isLoading);
        }

        if ((0x64L & flags) != 0L) {
            // The image resource is set only when the icon mask 0x64 matches, so a change to the
            // selection alone leaves the image untouched.
            ToneMatchViewsKt.setImageViewResource(this.icon, icon);
        }

        if ((0x62L & flags) != 0L) {
            // The selection drives the icon's visibility, and the title is left as it is.
            ViewUtils.setVisibleOrGone(this.icon, selected);
        }

        if ((0x61L & flags) != 0L) {
            // Mask 0x61: a title-state change (0x1), a new item (0x20) or a full refresh.
            TextViewBindingAdapter.setText(this.title, title);
        }
    }
}
