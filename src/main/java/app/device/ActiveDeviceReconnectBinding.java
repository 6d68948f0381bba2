/*
 * Binds a reconnect screen's layout to a NavigationViewModel. The constructor maps the view tree
 * into an array of views, hands the image, button and message to the base class, and schedules a
 * first rebind. The dirty-flag field records what needs rebinding, and executeBindings clears it
 * under the lock. On the first pass, executeBindings attaches a click listener that routes back
 * into onIndexClicked, which emits an event on the model's subject.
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

public final class ActiveDeviceReconnectBinding extends SceneActionBinding implements IndexClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Views that have an id but no binding go to slots 2 and 3 of the bindings array; slots 0 and
     * 1 hold the root layout and the button.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener reconnectClickListener;
    /**
     * Bit 1 means a new model was bound and bit 2 means a full rebind. The field starts with every
     * bit set until the constructor's invalidateAll narrows it to 2.
     */
    private long dirtyFlags = -1L;

    static {
        ActiveDeviceReconnectBinding.VIEWS_WITH_IDS.put(R.id.loading_background_image, 2);
        ActiveDeviceReconnectBinding.VIEWS_WITH_IDS.put(R.id.reconnect_message, 3);
    }

    public ActiveDeviceReconnectBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: root layout, button, background image and message.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, ActiveDeviceReconnectBinding.INCLUDES, ActiveDeviceReconnectBinding.VIEWS_WITH_IDS));
    }

    private ActiveDeviceReconnectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (Button) bindings[1], (TextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.button.setTag(null);
        this.setRootTag(root);
        // Id 1 comes back to onIndexClicked, which ignores it because this binding has one
        // clickable view.
        this.reconnectClickListener = new IndexClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set, so the next executeBindings attaches the click listener even when
            // no model is bound yet.
            this.dirtyFlags = 2;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void bind(NavigationViewModel model) {
        this.model = model;
        synchronized (this) {
            // Binding a model only sets bit 1, which executeBindings never tests. The click
            // handler reads the model when the click happens, not at bind time.
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        if ((flags & 2) != 0) {
            this.button.setOnClickListener(this.reconnectClickListener);
        }
    }

    @Override
    public final void onIndexClicked(int id) {
        // The model is read at click time; if no model is bound, the click does nothing.
        NavigationViewModel model = this.model;
        int hasModel = model != null ? 1 : 0;
        if (hasModel != 0) {
            model.eventSubject.onNext(NavigationViewModel.myProEventId);
            model.eventSubject.onComplete();
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
