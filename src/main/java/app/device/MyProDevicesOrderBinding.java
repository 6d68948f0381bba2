/*
 * Binds a MyProViewModel to a device-list layout. The view model's alpha drives the root layout's
 * opacity, showNoDevices toggles between the list and an empty-state card, and its adapter feeds
 * the RecyclerView. Changes are kept as bits set by setViewModel, invalidateAll and the observable
 * callbacks. executeBindings takes the bits, re-reads only the inputs they name and applies them.
 * Demo mode, retry and logo taps are forwarded through onIndexClicked to the view model.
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

public final class MyProDevicesOrderBinding extends MyProBindingBase implements app.device.IndexClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();

    static {
        // These five views are found by id in slots 7 to 11. The array size 12 given to
        // mapBindings must stay above the highest slot.
        SPARSE_VIEW_IDS.put(R.id.no_devices_placeholder_margin_left, 7);
        SPARSE_VIEW_IDS.put(R.id.no_devices_placeholder_margin_right, 8);
        SPARSE_VIEW_IDS.put(R.id.demo_mode_button_layout, 9);
        SPARSE_VIEW_IDS.put(R.id.toolbar_my_pro_margin_left, 10);
        SPARSE_VIEW_IDS.put(R.id.toolbar_my_pro_margin_right, 11);
    }

    private final View.OnClickListener retryClickListener;
    private final View.OnClickListener addDeviceClickListener;
    private final View.OnClickListener demoModeClickListener;
    private final CoordinatorLayout coordinatorLayout;
    private final CardView cardView;
    private final TextView demoModeButton;
    private final TextView retryButton;
    /**
     * The bits mean: 1 is alpha changed, 2 showNoDevices changed, 4 view model replaced and 8 full
     * invalidate. They are guarded by synchronized (this).
     */
    private long dirtyFlags;

    public MyProDevicesOrderBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, INCLUDES, SPARSE_VIEW_IDS));
    }

    private MyProDevicesOrderBinding(DataBindingComponent bindingComponent, View view,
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
        // This -1 does not survive construction: invalidateAll below sets 8, and bit 8 passes
        // every mask in executeBindings.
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
        this.logoView.setTag(null);
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        // The numbers match cases in onIndexClicked: 2 retry, 3 add device, 1 demo mode.
        this.retryClickListener = new app.device.IndexClickListener(this, 2);
        this.addDeviceClickListener = new app.device.IndexClickListener(this, 3);
        this.demoModeClickListener = new app.device.IndexClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwriting with 8 loses no pending change, since bit 8 by itself satisfies the 0xd,
            // 0xe and 0xc masks and also runs the listener setup.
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
            // Bit 4 is inside 0xd, 0xe and 0xc, so all three view model inputs are re-read. The
            // listener setup under bit 8 is not redone.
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
        // Only fieldId 0 sets the bit and returns true. Other ids return false and change nothing.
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
            // Reading and zeroing together under the lock lets changes made during this pass leave
            // bits for the next pass.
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
                // The registration for slot 0 follows the current view model's field, and it is
                // dropped when that field is null. safeUnbox maps a null to 0, so without a view
                // model the root is fully transparent.
                this.updateRegistration(0, viewModelAlpha);
                alpha = safeUnbox(viewModelAlpha != null ? viewModelAlpha.get() : null);
            }
            if ((dirtyFlags & 0xeL) != 0L) {
                ObservableField<Boolean> viewModelVisible = viewModel != null ? viewModel.showNoDevices : null; // from MyProViewModel
                this.updateRegistration(1, viewModelVisible);
                // When the view model or its value is null, visible is false: the list shows and
                // the card hides.
                visible = safeUnbox(viewModelVisible != null ? viewModelVisible.get() : null);
                notVisible = !visible;
            }
            if ((dirtyFlags & 0xcL) != 0L) {
                if (viewModel != null) {
                    adapter = viewModel.adapter;    // from MyProViewModel
                }
            }
        }
        // Writes reuse the masks of the reads, so each view changes only when its input was
        // recomputed. With no view model the list's adapter is set to null.
        if ((dirtyFlags & 0xcL) != 0L) {
            this.recyclerView.setAdapter(adapter);
        }
        // invalidateAll is the only source of bit 8. Listeners and fixed size are therefore set on
        // the first pass and after each full invalidate.
        if ((dirtyFlags & 0x8L) != 0L) {
            this.recyclerView.setHasFixedSize(true);
            this.demoModeButton.setOnClickListener(this.demoModeClickListener);
            this.retryButton.setOnClickListener(this.retryClickListener);
            this.logoView.setOnClickListener(this.addDeviceClickListener);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            ViewUtils.setVisible(this.recyclerView, notVisible);
            ViewUtils.setVisible(this.cardView, visible);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= VERSION_CODES.HONEYCOMB) {
                this.rootLayout.setAlpha(alpha);
            }
        }
    }

    @Override
    public final void onIndexClicked(int index) {
        // Each case checks for a view model, so taps before setViewModel or after null is set are
        // ignored. Indexes other than 1 to 3 are ignored too.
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
        }
    }
}
