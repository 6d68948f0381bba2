/*
 * Fills the ready-to-connect screen from two models. A ToolbarViewModel sets the toolbar, and an
 * ActiveDeviceNameViewModel supplies an observable index, which picks the bullet image background,
 * and an observable name, which is formatted into the instruction text and the bold secondary
 * title. mDirtyFlags uses 0x1 for an index change, 0x2 for a name change, 0x4 for a new toolbar
 * model, 0x8 for a new device model and 0x10 for a full refresh. Setters and observable callbacks
 * only set bits and schedule a rebind; executeBindings then recomputes just the values whose bits
 * are set.
 */
package app.device;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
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

public final class ReadyToConnectBinding2 extends ReadyToConnectBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 13 come from these view ids. Slots 0 to 4 come from views the layout tags for
     * binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ready_to_connect_guideline_left, 5);
        sViewsWithIds.put(R.id.ready_to_connect_guideline_right, 6);
        sViewsWithIds.put(R.id.ready_to_connect_bullet_image_1, 7);
        sViewsWithIds.put(R.id.ready_to_connect_bullet_barrier_1, 8);
        sViewsWithIds.put(R.id.ready_to_connect_bullet_image_2, 9);
        sViewsWithIds.put(R.id.ready_to_connect_bullet_text_2, 10);
        sViewsWithIds.put(R.id.ready_to_connect_bullet_barrier_2, 11);
        sViewsWithIds.put(R.id.ready_to_connect_bullet_image_3, 12);
        sViewsWithIds.put(R.id.ready_to_connect_bullet_text_3, 13);
    }
    // views
    private final CoordinatorLayout rootLayout;
    private final ToolbarView toolbar;
    private final OffsetImageView bulletImage;

    public ReadyToConnectBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings needs 14 slots because the highest index used here is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ReadyToConnectBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Barrier) bindings[8]
            , (Barrier) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[13]
            , (Guideline) bindings[5]
            , (Guideline) bindings[6]
            , (TextView) bindings[3]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (ToolbarView) bindings[1];
        this.toolbar.setTag(null);
        this.bulletImage = (OffsetImageView) bindings[2];
        this.bulletImage.setTag(null);
        // Only tagged views have their binding tags cleared; views found by id carry no such tag.
        this.instructionText.setTag(null);
        this.secondaryTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Leaves only the full-refresh bit 0x10, which falls inside every mask in
                // executeBindings, so the first pass sets the toolbar, the image and both texts.
                mDirtyFlags = 0x10L;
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
    public final void setUiState(ToolbarViewModel uiState) {
        this.uiState = uiState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.uiState);
        super.requestRebind();
    }

    @Override
    public final void setReadyViewModel(ActiveDeviceNameViewModel readyViewModel) {
        this.readyViewModel = readyViewModel;
        synchronized(this) {
            // 0x8 lies in both the index mask 0x19 and the name mask 0x1a, so a new device model
            // recomputes both values and re-registers both observables. The toolbar, under mask
            // 0x14, is left alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.readyViewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration slots in executeBindings: 0 is activeDeviceIndex
        // and 1 is activeDeviceName.
        switch (localFieldId) {
            case 0 :
                return onChangeReadyViewModelActiveDeviceIndex(fieldId);
            case 1 :
                return onChangeReadyViewModelActiveDeviceName(fieldId);
        }
        return false;
    }
    private boolean onChangeReadyViewModelActiveDeviceIndex(int fieldId) {
        switch (fieldId) {
            // Field id 0 is the only change that marks the index dirty; other ids are ignored and
            // return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeReadyViewModelActiveDeviceName(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolbarViewModel uiState = this.uiState;
        ActiveDeviceNameViewModel readyViewModel = this.readyViewModel;
        String readyViewModelActiveDeviceNameGet = null;
        String instructionTextValue = null;
        int readyViewModelActiveDeviceIndexValue;
        Spanned secondaryTitleValue;
        // 0x1b is the union of the two masks below, so this block runs whenever either device
        // value needs recomputing.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableState<Integer> readyViewModelActiveDeviceIndex;
                if (readyViewModel != null) {
                    readyViewModelActiveDeviceIndex = readyViewModel.activeDeviceIndex;
                } else {
                    readyViewModelActiveDeviceIndex = null;
                }
                // Registering slot 0 moves the change listener to the current observable, or drops
                // it when the model is null, so changes from an old model stop reaching this
                // binding.
                updateRegistration(0, readyViewModelActiveDeviceIndex);
                // safeUnbox turns a null value or a missing observable into 0, so the image is
                // bound with index 0 when no model is set.
                readyViewModelActiveDeviceIndexValue = ViewDataBinding.safeUnbox(
                        readyViewModelActiveDeviceIndex != null ? readyViewModelActiveDeviceIndex.get() : null);
            } else {
                readyViewModelActiveDeviceIndexValue = 0;
            }
            // A name change alone sets 0x2, which hits this mask but not 0x19, so the bullet image
            // is not rebound for it.
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableState<String> readyViewModelActiveDeviceName;
                if (readyViewModel != null) {
                    readyViewModelActiveDeviceName = readyViewModel.activeDeviceName;
                } else {
                    readyViewModelActiveDeviceName = null;
                }
                updateRegistration(1, readyViewModelActiveDeviceName);
                if (readyViewModelActiveDeviceName != null) {
                    readyViewModelActiveDeviceNameGet = readyViewModelActiveDeviceName.get();
                }
                instructionTextValue = String.format(this.instructionText.getResources()
                        .getString(R.string.bluetooth_connection_first_step_instruction_text), readyViewModelActiveDeviceNameGet);
                // the device name is escaped so that it is shown as plain text inside the bold markup
                String boldDeviceName = "<b>" + TextUtils.htmlEncode(String.valueOf(readyViewModelActiveDeviceNameGet)) + "</b> ";
                // Example: a name of A&B becomes <b>A&amp;B</b> followed by a space, which
                // fromHtml renders as a bold A&B. A null name becomes the bold word null through
                // String.valueOf.
                secondaryTitleValue = Html.fromHtml(String.format(this.secondaryTitle.getResources()
                        .getString(R.string.bluetooth_connection_ready_to_connect_secondary_title), boldDeviceName));
            } else {
                // These defaults never reach a view, because each view update below is guarded by
                // the same mask that computed its value.
                secondaryTitleValue = null;
            }
        } else {
            readyViewModelActiveDeviceIndexValue = 0;
            secondaryTitleValue = null;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Runs for a new toolbar model (0x4) or a full refresh (0x10).
            ToolbarView.bindViewModelWithoutMenu(this.toolbar, uiState);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            DeviceBackgroundKt.setBackgroundForDeviceType(this.bulletImage, readyViewModelActiveDeviceIndexValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.instructionText, instructionTextValue);
            TextViewBindingAdapter.setText(this.secondaryTitle, secondaryTitleValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
