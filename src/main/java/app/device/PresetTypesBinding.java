/*
 * Binds a toolbar list screen: the title text follows the view model's currentTitle observable,
 * and a tap on the action image reaches onIndexClicked. Setters and observable callbacks only OR
 * bits into dirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * under the lock and updates only the views whose bits are set. The title observable is watched
 * through local slot 0, which is registered during executeBindings, so title changes are tracked
 * only after a view model is set and a bind has run.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.pro.mix.R;

public final class PresetTypesBinding extends DeviceListToolbarBinding implements IndexClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout ids to indexes of the array filled by mapBindings: the toolbar lands at 3 and
     * the list at 4, while indexes 0 to 2 hold the root, image and title views.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private final ImageView actionImage;
    private final View.OnClickListener clickListener;
    /**
     * Bit 1 marks a title-observable change, bit 2 a new view model and bit 8 a full rebind; the
     * constructor's invalidateAll replaces the starting -1 with 8.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    private final TextView titleText;
    static {
        viewIdMap.put(R.id.tone_match_toolbar, 3);
        viewIdMap.put(R.id.preset_types_list, 4);
    }

    public PresetTypesBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewIdMap));
    }

    private PresetTypesBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (RecyclerView) objArr[4], (Toolbar) objArr[3]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.actionImage = (ImageView) objArr[1];
        this.actionImage.setTag(null);
        this.titleText = (TextView) objArr[2];
        this.titleText.setTag(null);
        setRootTag(view);
        this.clickListener = new IndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setDeviceListViewModel(DeviceListViewModel2 deviceListViewModel2) {
        this.deviceListViewModel = deviceListViewModel2;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.deviceListViewModel);
        super.requestRebind();
    }

    @Override
    public final void setDemoModeViewModel(DemoModeViewModel demoModeViewModel2) {
        this.demoModeViewModel = demoModeViewModel2;
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i2) {
        switch (i) {
            case 0:
                return onChangeState(i2);
            default:
                return false;
        }
    }

    /**
     * Only field id 0 marks the title dirty; returning true makes the base class schedule a
     * rebind.
     */
    private boolean onChangeState(int i) {
        switch (i) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            // Clearing the flags while the lock is held means a change arriving mid-bind sets
            // fresh bits for another pass instead of being lost.
            this.dirtyFlags = 0;
        }
        DeviceListViewModel2 deviceListViewModel2 = this.deviceListViewModel;
        String str = null;
        // title depends on the state observable (bit 0) and the view model (bits 1 and 3)
        long j2 = 11 & j;
        // Example: after setDeviceListViewModel alone, j is 2 and 11 & 2 is nonzero, so the title
        // is re-read and slot 0 is pointed at the new model's observable. The click listener,
        // gated on bit 8, is left as it is.
        if (j2 != 0) {
            ObservableState<String> observableState = deviceListViewModel2 != null ? deviceListViewModel2.currentTitle : null;
            // Registering here replaces whatever slot 0 watched before; with a null model the slot
            // is cleared and the title is set to null.
            updateRegistration(0, observableState);
            if (observableState != null) {
                str = observableState.get();
            }
        }
        if ((j & 8) != 0) {
            this.actionImage.setOnClickListener(this.clickListener);
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.titleText, str);
        }
    }

    @Override
    public final void onIndexClicked(int i) {
        DeviceListViewModel2 deviceListViewModel2 = this.deviceListViewModel;
        if (deviceListViewModel2 != null) {
            NavigationEvent.Companion companion = NavigationEvent.Companion;
            deviceListViewModel2.navigationEvents.onNext(NavigationEvent.getNOTHING());
        }
    }
}
