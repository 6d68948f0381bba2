/*
 * Binds the views of an inflated layout to two inputs: a ToolbarViewModel pushed into the toolbar,
 * and an ActiveDeviceNameViewModel whose activeDeviceIndex picks the device image and whose
 * activeDeviceName is formatted into two text views. Setters and observable callbacks do no view
 * work themselves. They set bits in dirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and updates only the views whose masks they hit. The constructor's
 * invalidateAll makes the first pass bind everything. The two observable registrations made during
 * a pass are what route later value changes back through onFieldChange.
 */
package app.device;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tellalin.honda.ui.view.toolbar.ToolbarView;
import com.tellalin.pro.mix.R;

public final class ReadyToConnectLandBinding extends ReadyToConnectBinding {
    /**
     * No included layouts, so mapBindings receives null and fills every slot from this layout's
     * own views.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps layout ids to slots 5 to 13 of the array that mapBindings fills; slots 0 to 4 are found
     * through the views' binding tags instead.
     */
    private static final SparseIntArray VIEW_IDS;

    private final CoordinatorLayout coordinatorLayout;
    private final ToolbarView toolbar;
    private final ImageView bulletImage13;
    // 0x1 device index, 0x2 device name, 0x4 toolbar state, 0x8 view model, 0x10 everything
    private long dirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ready_to_connect_guideline_left, 5);
        VIEW_IDS.put(R.id.ready_to_connect_guideline_right, 6);
        VIEW_IDS.put(R.id.ready_to_connect_bullet_image_1, 7);
        VIEW_IDS.put(R.id.ready_to_connect_bullet_barrier_1, 8);
        VIEW_IDS.put(R.id.ready_to_connect_bullet_image_2, 9);
        VIEW_IDS.put(R.id.ready_to_connect_bullet_text_2, 10);
        VIEW_IDS.put(R.id.ready_to_connect_bullet_barrier_2, 11);
        VIEW_IDS.put(R.id.ready_to_connect_bullet_image_3, 12);
        VIEW_IDS.put(R.id.ready_to_connect_bullet_text_3, 13);
    }

    public ReadyToConnectLandBinding(final DataBindingComponent bindingComponent, final View view) {
        // 14 is the slot count: the highest slot used, 13, plus one.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, INCLUDES, VIEW_IDS));
    }

    private ReadyToConnectLandBinding(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Each cast must match the view type that sits at that slot, since array order follows
        // slot numbers rather than the super parameter order; a mismatch fails with
        // ClassCastException when the binding is created.
        super(bindingComponent, view, (Barrier) array[8], (Barrier) array[11], (TextView) array[7], (TextView) array[9], (TextView) array[12], (TextView) array[4], (TextView) array[10], (TextView) array[13], (Guideline) array[5], (Guideline) array[6], (TextView) array[3]);
        this.coordinatorLayout = (CoordinatorLayout) array[0];
        // The tagged views in slots 0 to 4 have served their purpose once their references are
        // held, so their tags are cleared.
        this.coordinatorLayout.setTag(null);
        this.toolbar = (ToolbarView) array[1];
        this.toolbar.setTag(null);
        this.bulletImage13 = (ImageView) array[2];
        this.bulletImage13.setTag(null);
        this.instructionText.setTag(null);
        this.secondaryTitle.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(view);
        // Replaces the initial flags with the full-invalidation bit, so the first pass binds every
        // view even if no setter is ever called.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void setUiState(final ToolbarViewModel uiState) {
        this.uiState = uiState;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiState);
        super.requestRebind();
    }

    @Override
    public final void setReadyViewModel(final ActiveDeviceNameViewModel readyViewModel) {
        this.readyViewModel = readyViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.readyViewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 1: {
                return this.onChangeViewModelSteps(fieldId);
            }
            case 0: {
                return this.onChangeViewModelFirstStep(fieldId);
            }
        }
    }

    /**
     * Only fieldId 0 sets the index bit; any other field id is ignored and triggers no rebind.
     */
    private boolean onChangeViewModelFirstStep(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSteps(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change arriving during this pass
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int bindingAdapterDeviceImage = 0;
        ToolbarViewModel uiState = this.uiState;
        ActiveDeviceNameViewModel readyViewModel = this.readyViewModel;
        String instructionTextMessage = null;
        Spanned secondaryMessage = null;
        // 0x1B is 0x10|0x8|0x2|0x1, covering every change that affects view-model values. Example:
        // a name change alone leaves flags at 0x2, which passes here and 0x1A but not 0x19, so the
        // image is not touched.
        if ((0x1BL & dirtyFlags) != 0x0L) {
            if ((dirtyFlags & 0x19L) != 0x0L) {
                ObservableState<Integer> activeDeviceIndex = null;
                if (readyViewModel != null) {
                    activeDeviceIndex = readyViewModel.activeDeviceIndex;
                }
                // Points local id 0 at the current index observable, replacing any earlier
                // registration, so later index changes come back through onFieldChange; a null
                // model registers null.
                updateRegistration(0, activeDeviceIndex);
                // safeUnbox turns a missing model or a null value into 0.
                bindingAdapterDeviceImage = ViewDataBinding.safeUnbox(activeDeviceIndex != null ? activeDeviceIndex.get() : null);
            }
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                ObservableState<String> activeDeviceName = null;
                if (readyViewModel != null) {
                    activeDeviceName = readyViewModel.activeDeviceName;
                }
                updateRegistration(1, activeDeviceName);
                String deviceName = null;
                if (activeDeviceName != null) {
                    deviceName = activeDeviceName.get();
                }
                instructionTextMessage = String.format(instructionText.getResources()
                        .getString(R.string.bluetooth_connection_first_step_instruction_text), deviceName);
                // The name is wrapped in bold tags plus a trailing space before Html.fromHtml
                // parses the markup; when deviceName is null, the concatenation yields the text
                // null in bold.
                secondaryMessage = Html.fromHtml(String.format(secondaryTitle.getResources()
                        .getString(R.string.bluetooth_connection_ready_to_connect_secondary_title), "<b>" + deviceName + "</b> "));
            }
        }
        // 0x14 is 0x10|0x4: only a full invalidation or setUiState rebinds the toolbar.
        if ((dirtyFlags & 0x14L) != 0x0L) {
            ToolbarView.bindViewModelWithoutMenu(this.toolbar, uiState);
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            DeviceBackgroundKt.setBackgroundForDeviceType(this.bulletImage13, bindingAdapterDeviceImage);
        }
        // Uses the same 0x1A mask that computed both values, so they are never applied while still
        // null from being skipped.
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            TextViewBindingAdapter.setText(this.instructionText, instructionTextMessage);
            TextViewBindingAdapter.setText(this.secondaryTitle, secondaryMessage);
        }
    }
}
