/*
 * Binds a loading screen to a PairingOnboardingPresenter: the presenter's device name goes into
 * the message text, and the visible flag shows or hides the whole root with a fade. Each setter
 * records its value, sets one dirty bit and requests a rebind. executeBindings then takes and
 * clears the bits and updates only the views whose bits are set. Nothing is observed, so only
 * setter calls and invalidateAll cause updates.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tellalin.pro.mix.R;

public final class OnboardingLoadingBinding extends LoadingStepBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.loading_background_image, 2);
        viewIdMap.put(R.id.loading_message, 3);
    }

    /**
     * Bit 1 is the presenter, bit 2 the visibility flag and bit 4 a full invalidation.
     * invalidateAll in the constructor replaces the -1 start value.
     */
    private long dirtyFlags = -1L;


    private final ConstraintLayout rootLayout;

    public OnboardingLoadingBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includes, viewIdMap));
    }

    private OnboardingLoadingBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slot 1 is the tagged message text and slot 0 the root. Slots 2 and 3 come from
        // viewIdMap.
        super(bindingComponent, view, (ImageView) objects[2], (TextView) objects[3], (TextView) objects[1]);
        messageText.setTag(null);
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void setViewModel(PairingOnboardingPresenter viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void setVisible(Boolean visible) {
        this.visibleFlag = visible;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        String name = null;
        long j;
        // Taking and clearing the bits under the lock means that a setter call made during this
        // pass sets fresh bits and gets its own later pass.
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0;
        }
        PairingOnboardingPresenter viewModel = this.viewModel;
        Boolean visible = this.visibleFlag;
        // Mask 5 means presenter or full pass. For example, setVisible alone leaves bit 2, so 2 &
        // 5 is 0 and the text is untouched, while 2 & 6 runs the fade. A null presenter writes
        // null text.
        if ((j & 5) != 0 && viewModel != null) {
            name = viewModel.getDeviceName();
        }
        if ((j & 5) != 0) {
            TextViewBindingAdapter.setText(messageText, name);
        }
        if ((j & 6) != 0) {
            ViewUtils.setVisibleOrGoneWithFade(rootLayout, visible);
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i2) {
        return false;
    }
}
