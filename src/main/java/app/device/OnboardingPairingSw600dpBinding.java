/*
 * Binds the pairing step layout exactly as OnboardingPairingBinding does. The constructor maps the
 * views, builds the single click listener and calls invalidateAll to schedule the first pass.
 * setListener and setValue each record a dirty bit and request a rebind. executeBindings applies
 * the shown-state and, on a full rebind, attaches the listener that forwards a click to onDismiss
 * on the current presenter.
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

public final class OnboardingPairingSw600dpBinding extends PairingStepBinding implements IndexClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    /**
     * Bit 0x1 is the listener, 0x2 the value and 0x4 a full rebind. invalidateAll in the
     * constructor sets the field to 0x4.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    private final View.OnClickListener clickListener;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.pairing_background_image, 2);
        viewsWithIds.put(R.id.pairing_title, 3);
        viewsWithIds.put(R.id.pairing_instructions, 4);
    }

    public OnboardingPairingSw600dpBinding(DataBindingComponent binding, View root) {
        // Five slots are filled: the root at 0 and the button at 1, both matched by binding tags,
        // and the image, title and instructions at 2 to 4 from the id map.
        this(binding, root, mapBindings(binding, root, 5, includes, viewsWithIds));
    }

    private OnboardingPairingSw600dpBinding(DataBindingComponent binding, View root, Object[] bindings) {
        // The slot order differs from the superclass's parameter order, hence the shuffled
        // indexes.
        super(binding, root, (ImageView) bindings[2], (Button) bindings[1], (TextView) bindings[4],
                (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The mapping tags on the root and button are cleared before setRootTag stores this
        // binding on the root.
        this.rootLayout.setTag(null);
        this.pairingButton.setTag(null);
        setRootTag(root);
        // The index here is not read back; onIndexClicked handles every click the same way.
        clickListener = new IndexClickListener(this, 1);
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
        // The snapshot and reset share the setters' lock, so a bit set while the pass runs is not
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean value = this.value;

        // After the first pass, setValue(false) alone leaves 0x2, and 0x2 & 0x6 is nonzero, so the
        // root and false are passed to ViewUtils.setVisibleOrGoneWithFade.
        if ((dirtyFlags & 0x6L) != 0) {
            ViewUtils.setVisibleOrGoneWithFade(this.rootLayout, value);
        }
        // The click listener is attached only when the full-rebind bit is set.
        if ((dirtyFlags & 0x4L) != 0) {
            this.pairingButton.setOnClickListener(clickListener);
        }
    }

    /**
     * Any click calls onDismiss when a presenter is present and is ignored when none has been set.
     */
    @Override
    public void onIndexClicked(int callbackArg_0) {
        // listener != null
        PairingOnboardingPresenter listener = this.listener;
        boolean listenerJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onDismiss();
        }
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
