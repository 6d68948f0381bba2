/*
 * Binds the loading-error step layout just as OnboardingLoadingErrorBinding does; its listener
 * fields are only declared and built in the opposite order. Views are mapped once, and
 * invalidateAll schedules a pass that attaches both click listeners and applies the shown-state.
 * setListener and setValue each set their own dirty bit and request a rebind. Button clicks come
 * back through onIndexClicked, which calls the presenter current at that moment.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellalin.pro.mix.R;

public final class OnboardingLoadingErrorSw600dpBinding extends LoadingErrorStepBinding implements IndexClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    /**
     * Dirty bits: 0x1 for the listener, 0x2 for the value, 0x4 for a full rebind. invalidateAll in
     * the constructor sets the field to 0x4.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    private final View.OnClickListener secondClickListener;

    private final View.OnClickListener firstClickListener;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.loading_error_background_image, 3);
        viewsWithIds.put(R.id.loading_error_icon, 4);
        viewsWithIds.put(R.id.loading_error_title, 5);
        viewsWithIds.put(R.id.loading_error_message, 6);
    }

    public OnboardingLoadingErrorSw600dpBinding(DataBindingComponent binding, View root) {
        // mapBindings returns seven slots: 0 the root, 1 and 2 the buttons, 3 to 6 the views in
        // the id map. The root and buttons are found through binding tags, because the map does
        // not list them.
        this(binding, root, mapBindings(binding, root, 7, includes, viewsWithIds));
    }

    private OnboardingLoadingErrorSw600dpBinding(DataBindingComponent binding, View root, Object[] bindings) {
        super(binding, root, (Button) bindings[1], (ImageView) bindings[3], (ImageView) bindings[4],
                (TextView) bindings[6], (Button) bindings[2], (TextView) bindings[5]);
        // The tags on both buttons and the root are cleared after mapping, so that setRootTag can
        // mark the root with this binding.
        this.loadingErrorButtonFirst.setTag(null);
        this.loadingErrorButtonSecond.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Building the second listener first has no effect, since each one carries its own fixed
        // index: 2 for restart, 1 for confirm.
        secondClickListener = new IndexClickListener(this, 2);
        firstClickListener = new IndexClickListener(this, 1);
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

    @Override public void setListener(PairingOnboardingPresenter listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override public void setValue(Boolean value) {
        this.value = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.value);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The bits are swapped out under the lock, so any bit a setter adds during the pass stays
        // pending.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean value = this.value;

        // The full-rebind bit alone installs the click listeners; value and listener changes never
        // reinstall them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.loadingErrorButtonFirst.setOnClickListener(firstClickListener);
            this.loadingErrorButtonSecond.setOnClickListener(secondClickListener);
        }
        // Example: after the first pass, setValue(true) leaves 0x2, and 0x2 & 0x6 is nonzero, so
        // the root and true go to ViewUtils.setVisibleOrGoneWithFade.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewUtils.setVisibleOrGoneWithFade(this.rootLayout, value);
        }
    }

    @Override
    public void onIndexClicked(int callbackArg_0) {
        switch(callbackArg_0) {
            // Index 1 calls onConfirm, index 2 calls restartLoading, and both are skipped when no
            // presenter has been set.
            case 1: {
                // listener != null
                PairingOnboardingPresenter listener = this.listener;
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.onConfirm();
                }
                break;
            }
            case 2: {
                // listener != null
                PairingOnboardingPresenter listener = this.listener;
                boolean listenerJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.restartLoading();
                }
                break;
            }
        }
    }
    /**
     * No local fields are observed, so this has nothing to handle and returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
