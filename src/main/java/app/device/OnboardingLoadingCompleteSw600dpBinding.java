/*
 * Binds the loading-complete step layout exactly as OnboardingLoadingCompleteBinding does. Views
 * are mapped once in the constructor, and invalidateAll then schedules the first pass. setVisible
 * saves the flag, raises dirty bit 0x2 and requests a rebind. executeBindings takes the pending
 * bits under the lock and gives the root layout and the flag to
 * ViewUtils.setVisibleOrGoneWithFade. The stored view model plays no part in binding.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellalin.pro.mix.R;

public final class OnboardingLoadingCompleteSw600dpBinding extends LoadingCompleteStepBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    /**
     * Dirty bits: 0x2 for the visible flag, 0x4 for a full rebind. invalidateAll in the
     * constructor replaces the -1 start with 0x4.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.loading_complete_background_image, 1);
        viewsWithIds.put(R.id.loading_complete_message, 2);
        viewsWithIds.put(R.id.loading_complete_text, 3);
    }

    public OnboardingLoadingCompleteSw600dpBinding(DataBindingComponent binding, View root) {
        // mapBindings fills four slots from the inflated tree: the root at 0, and the three views
        // from the id map at 1 to 3.
        this(binding, root, mapBindings(binding, root, 4, includes, viewsWithIds));
    }

    private OnboardingLoadingCompleteSw600dpBinding(DataBindingComponent binding, View root, Object[] bindings) {
        super(binding, root, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the mapping tag comes before setRootTag, which stores this binding as the
        // root's tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public void setViewModel(PairingOnboardingPresenter viewModel) {
        this.viewModel = viewModel;
    }

    @Override public void setVisible(Boolean visible) {
        this.visibleFlag = visible;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The snapshot and reset share the setters' lock, so a bit set during this pass survives
        // for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean visibleFlag = this.visibleFlag;

        // Both a visible change and a full rebind trigger this. For example, setVisible(false) on
        // a fresh binding gives 0x4 | 0x2 = 0x6, and false is applied.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewUtils.setVisibleOrGoneWithFade(this.rootLayout, visibleFlag);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
