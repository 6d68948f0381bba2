/*
 * Connects a MyProViewModel to the device screen. Alpha sets the root layout's opacity,
 * showNoDevices picks between the device list and an empty-state card, and the adapter fills the
 * RecyclerView. setViewModel, invalidateAll and the callbacks of the two registered observables
 * mark what changed as bits. executeBindings consumes those bits, recomputes only the affected
 * values and writes them to the views. Taps on demo mode, retry, the logo and the app settings
 * button arrive in onIndexClicked, which calls the matching view model method when a view model is
 * set.
 */
package app.device;

import android.os.Build.VERSION_CODES;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.pro.mix.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

public final class MyProDevicesBinding extends MyProBindingBase implements app.device.IndexClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps layout view ids to slots in the bindings array; slots 0 to 6 are views carrying binding
     * tags, 7 to 12 are found only by these ids.
     */
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();

    static {
        SPARSE_VIEW_IDS.put(R.id.no_devices_placeholder_margin_left, 7);
        SPARSE_VIEW_IDS.put(R.id.no_devices_placeholder_margin_right, 8);
        SPARSE_VIEW_IDS.put(R.id.demo_mode_button_layout, 9);
        SPARSE_VIEW_IDS.put(R.id.toolbar_my_pro_margin_left, 10);
        SPARSE_VIEW_IDS.put(R.id.toolbar_my_pro_margin_right, 11);
        SPARSE_VIEW_IDS.put(R.id.app_settings_button, 12);
    }

    private final View.OnClickListener demoModeClickListener;
    private final View.OnClickListener retryClickListener;
    private final View.OnClickListener addDeviceClickListener;
    private final View.OnClickListener appSettingsClickListener;
    private final CoordinatorLayout coordinatorLayout;
    private final CardView cardView;
    private final TextView demoModeButton;
    private final TextView retryButton;
    private final TextView appSettingsButton;
    /**
     * The bits mean: 1 is an alpha change, 2 a showNoDevices change, 4 a new view model and 8 a
     * full invalidate. They are read and written only inside synchronized (this).
     */
    private long dirtyFlags;

    public MyProDevicesBinding(DataBindingComponent bindingComponent, View view) {
        // The array size 13 must cover the highest slot used, 12; a larger layout needs a larger
        // count here.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, INCLUDES, SPARSE_VIEW_IDS));
    }

    private MyProDevicesBinding(DataBindingComponent bindingComponent, View view,
                                Object[] bindings) {
        super(bindingComponent, view,
                (LinearLayout) bindings[9],
                (RecyclerView) bindings[4],
                (ImageView) bindings[6],
                (ConstraintLayout) bindings[5],
                (Guideline) bindings[7],
                (Guideline) bindings[8],
                (Guideline) bindings[10],
                (Guideline) bindings[11]
        );
        // The closing invalidateAll call overwrites this with 8. The first pass sees only bit 8,
        // which falls inside every mask executeBindings tests.
        this.dirtyFlags = -1L;
        this.recyclerView.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
        this.demoModeButton = (TextView) bindings[2];
        this.demoModeButton.setTag(null);
        this.retryButton = (TextView) bindings[3];
        this.retryButton.setTag(null);
        // Unlike the views above, this one gets no setTag(null), since it is reached through its
        // id rather than a binding tag.
        this.appSettingsButton = (TextView) bindings[12];
        this.logoView.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        // The index passed in each listener is the case handled in onIndexClicked: 1 is demo mode,
        // 2 is retry, 3 is add device, 4 is app settings.
        this.retryClickListener = new app.device.IndexClickListener(this, 2);
        this.addDeviceClickListener = new app.device.IndexClickListener(this, 3);
        this.demoModeClickListener = new app.device.IndexClickListener(this, 1);
        this.appSettingsClickListener = new app.device.IndexClickListener(this, 4);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting the word to 8 discards pending bits 1, 2 and 4, but bit 8 by itself passes
            // the 0xd, 0xe and 0xc masks. Every value is re-read, and the listeners are attached
            // as well.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setViewModel(MyProViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 4 belongs to 0xd, 0xe and 0xc, so swapping the view model re-reads alpha,
            // visibility and the adapter. The listener setup needs bit 8 and is not repeated.
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    // Marks the observable registered under localFieldId as dirty
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeViewModelAlpha(fieldId);
            case 1:
                return this.onChangeViewModelVisible(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelAlpha(int fieldId) {
        // Only fieldId 0 marks the bit and returns true. Other ids return false with the flags
        // left as they were.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the flags and clearing them inside one lock means a change made during this
            // pass sets new bits for the next pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean visible = false;
        boolean notVisible = false;
        float alpha = 0;
        MyProViewModel viewModel = this.viewModel;
        DeviceListAdapter adapter = null;
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 0xdL) != 0L) {
                ObservableField<Float> viewModelAlpha = viewModel != null ? viewModel.alpha : null;    // from MyProViewModel
                // updateRegistration moves the listener for slot 0 to the current view model's
                // field, or unregisters the slot when that field is null. A null value unboxes to
                // 0, so with no view model the root is fully transparent.
                this.updateRegistration(0, viewModelAlpha);
                alpha = safeUnbox(viewModelAlpha != null ? viewModelAlpha.get() : null);
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                ObservableField<Boolean> viewModelVisible = viewModel != null ? viewModel.showNoDevices : null; // from MyProViewModel
                this.updateRegistration(1, viewModelVisible);
                // A missing view model or value gives false: the list is shown and the card
                // hidden.
                visible = safeUnbox(viewModelVisible != null ? viewModelVisible.get() : null);
                notVisible = !visible;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                if (viewModel != null) {
                    adapter = viewModel.adapter;    // from MyProViewModel
                }
            }
        }
        // Every write below reuses the mask of its read above, so a view changes only when its
        // input was recomputed. A null view model leaves the adapter null, and the list's adapter
        // is cleared.
        if ((dirtyFlags & 0xcL) != 0L) {
            this.recyclerView.setAdapter(adapter);
        }
        // Bit 8 comes only from invalidateAll. The fixed size and all four click listeners, app
        // settings included, are set on the first pass and after any full invalidate.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.recyclerView.setHasFixedSize(true);
            this.demoModeButton.setOnClickListener(this.demoModeClickListener);
            this.retryButton.setOnClickListener(this.retryClickListener);
            this.logoView.setOnClickListener(this.addDeviceClickListener);
            this.appSettingsButton.setOnClickListener(this.appSettingsClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            ViewUtils.setVisible(this.recyclerView, notVisible);
            ViewUtils.setVisible(this.cardView, visible);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // On API levels below 11 the alpha is not applied.
            if (ViewDataBinding.getBuildSdkInt() >= VERSION_CODES.HONEYCOMB) {
                this.rootLayout.setAlpha(alpha);
            }
        }
    }

    @Override
    public final void onIndexClicked(int index) {
        // A tap before setViewModel, or after null is set, is dropped by the null check in each
        // case. Indexes outside 1 to 4 match no case.
        boolean viewModelValue = false;
        switch (index) {
            case 1:
                viewModelValue = this.viewModel != null;
                if (viewModelValue) {
                    this.viewModel.onDemoModeClick();
                }
                break;
            case 2:
                viewModelValue = this.viewModel != null;
                if (viewModelValue) {
                    this.viewModel.onRetryClick();
                }
                break;
            case 3:
                viewModelValue = this.viewModel != null;
                if (viewModelValue) {
                    this.viewModel.onAddDeviceClick();
                }
                break;
            case 4:
                viewModelValue = this.viewModel != null;
                if (viewModelValue) {
                    this.viewModel.onAppSettingsClick();
                }
                break;
        }
    }
}
