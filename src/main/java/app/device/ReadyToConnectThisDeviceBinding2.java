/*
 * Binds an inflated layout's views to a ToolbarViewModel and an ActiveDeviceNameViewModel.
 * activeDeviceIndex picks the background of an OffsetImageView, and activeDeviceName is formatted
 * into three step texts and a bold-name title. Setters and observable callbacks only OR bits into
 * dirtyFlags and request a rebind. executeBindings later snapshots and clears those bits and
 * touches only the views whose masks they hit. The constructor's invalidateAll forces a first full
 * pass, and the registrations made during each pass route later value changes back through
 * onFieldChange.
 */
package app.device;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tellalin.honda.ui.view.OffsetImageView;
import com.tellalin.honda.ui.view.toolbar.ToolbarView;
import com.tellalin.pro.mix.R;

public final class ReadyToConnectThisDeviceBinding2 extends ReadyToConnectThisDeviceBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps layout ids to slots 7 to 19; slots 0 to 6 are located through binding tags on the
     * views.
     */
    private static final SparseIntArray VIEW_IDS;

    private final CoordinatorLayout coordinatorLayout;
    private final ToolbarView toolbar;
    private final OffsetImageView offsetImageView;
    // 0x1 device index, 0x2 device name, 0x4 toolbar state, 0x8 view model, 0x10 everything
    private long dirtyFlags = -1L;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.ready_to_connect_guideline_left, 7);
        VIEW_IDS.put(R.id.ready_to_connect_guideline_right, 8);
        VIEW_IDS.put(R.id.ready_to_connect_bullet_image_1, 9);
        VIEW_IDS.put(R.id.ready_to_connect_bullet_barrier_1, 10);
        VIEW_IDS.put(R.id.ready_to_connect_bullet_image_2, 11);
        VIEW_IDS.put(R.id.ready_to_connect_bullet_text_2, 12);
        VIEW_IDS.put(R.id.ready_to_connect_bullet_barrier_2, 13);
        VIEW_IDS.put(R.id.ready_to_connect_bullet_image_3, 14);
        VIEW_IDS.put(R.id.ready_to_connect_bullet_barrier_3, 15);
        VIEW_IDS.put(R.id.ready_to_connect_bullet_image_4, 16);
        VIEW_IDS.put(R.id.ready_to_connect_bullet_text_4, 17);
        VIEW_IDS.put(R.id.ready_to_connect_bullet_barrier_4, 18);
        VIEW_IDS.put(R.id.ready_to_connect_bullet_image_5, 19);
    }

    public ReadyToConnectThisDeviceBinding2(final DataBindingComponent bindingComponent, final View view) {
        // 20 slots: the highest, 19, plus one.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 20, INCLUDES, VIEW_IDS));
    }

    private ReadyToConnectThisDeviceBinding2(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Casts follow slot numbers, not parameter order. Slots 3, 4, 5 and 6 become
        // instructionText, bulletText1, bulletText3 and bulletText5, the tagged views that receive
        // bound text. A slot whose view type differs from its cast throws ClassCastException.
        super(bindingComponent, view, (Barrier) array[10], (Barrier) array[13], (Barrier) array[15], (Barrier) array[18], (TextView) array[9], (TextView) array[11], (TextView) array[14], (TextView) array[16], (TextView) array[19], (TextView) array[4], (TextView) array[12], (TextView) array[5], (TextView) array[17], (TextView) array[6], (Guideline) array[7], (Guideline) array[8], (TextView) array[3]);
        this.coordinatorLayout = (CoordinatorLayout) array[0];
        this.coordinatorLayout.setTag(null);
        this.toolbar = (ToolbarView) array[1];
        this.toolbar.setTag(null);
        this.offsetImageView = (OffsetImageView) array[2];
        this.offsetImageView.setTag(null);
        // Clears the binding tags of the tagged views now that their references are held.
        this.bulletText1.setTag(null);
        this.bulletText3.setTag(null);
        this.bulletText5.setTag(null);
        this.instructionText.setTag(null);
        setRootTag(view);
        // Replaces the initial flags with 0x10 so the first pass binds everything.
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 0x10 instead of OR-ing it, since that bit is in every mask tested and makes
            // every branch run.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work is simply any nonzero flag, as no included bindings exist.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void setUiState(final ToolbarViewModel state) {
        this.state = state;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiState);
        super.requestRebind();
    }

    @Override
    public final void setReadyViewModel(final ActiveDeviceNameViewModel viewModel) {
        this.viewModel = viewModel;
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

    private boolean onChangeViewModelFirstStep(final int fieldId) {
        // Only fieldId 0 sets 0x1; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSteps(final int fieldId) {
        // Only fieldId 0 sets 0x2 and triggers a text rebind.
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
            // Snapshot and reset happen under the lock, so bits set by a change during this pass
            // survive for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int bindingAdapterDeviceImage = 0;
        ToolbarViewModel state = this.state;
        ActiveDeviceNameViewModel viewModel = this.viewModel;
        String firstStepText = null;
        String thirdStepText = null;
        String fifthStepText = null;
        Spanned secondaryMessage = null;
        // 0x1B is 0x10|0x8|0x2|0x1. Example: an index change alone gives 0x1, which passes 0x19
        // but not 0x1A, so only the image is redone and the four texts are left unchanged.
        if ((0x1BL & dirtyFlags) != 0x0L) {
            if ((dirtyFlags & 0x19L) != 0x0L) {
                ObservableState<Integer> activeDeviceIndex = null;
                if (viewModel != null) {
                    activeDeviceIndex = viewModel.activeDeviceIndex;
                }
                // Retargets local id 0 at the current index observable, dropping the previous one;
                // a null model registers null.
                updateRegistration(0, activeDeviceIndex);
                // A missing model or null index unboxes to 0.
                bindingAdapterDeviceImage = ViewDataBinding.safeUnbox(activeDeviceIndex != null ? activeDeviceIndex.get() : null);
            }
            if ((dirtyFlags & 0x1AL) != 0x0L) {
                ObservableState<String> activeDeviceName = null;
                if (viewModel != null) {
                    activeDeviceName = viewModel.activeDeviceName;
                }
                updateRegistration(1, activeDeviceName);
                String deviceName = null;
                if (activeDeviceName != null) {
                    deviceName = activeDeviceName.get();
                }
                thirdStepText = String.format(this.bulletText3.getResources().getString(R.string.bt_connection_this_device_third_step_instruction_text), deviceName);
                fifthStepText = String.format(this.bulletText5.getResources().getString(R.string.bt_connection_this_device_fifth_step_instruction_text), deviceName);
                firstStepText = String.format(this.bulletText1.getResources().getString(R.string.bluetooth_connection_first_step_instruction_text), deviceName);
                // The name gets bold tags and a trailing space before Html.fromHtml parses it; a
                // null deviceName becomes the text null in bold.
                secondaryMessage = Html.fromHtml(String.format(this.instructionText.getResources().getString(R.string.bluetooth_connection_ready_to_connect_secondary_title), "<b>" + deviceName + "</b> "));
            }
        }
        // Only 0x10 or 0x4 reaches the toolbar.
        if ((dirtyFlags & 0x14L) != 0x0L) {
            ToolbarView.bindViewModelWithoutMenu(this.toolbar, state);
        }
        if ((dirtyFlags & 0x19L) != 0x0L) {
            DeviceBackgroundKt.setBackgroundForDeviceType(this.offsetImageView, bindingAdapterDeviceImage);
        }
        // Gated by the same 0x1A mask that built these values, so nulls from a skipped branch are
        // never applied.
        if ((dirtyFlags & 0x1AL) != 0x0L) {
            TextViewBindingAdapter.setText(this.bulletText1, firstStepText);
            TextViewBindingAdapter.setText(this.bulletText3, thirdStepText);
            TextViewBindingAdapter.setText(this.bulletText5, fifthStepText);
            TextViewBindingAdapter.setText(this.instructionText, secondaryMessage);
        }
    }
}
