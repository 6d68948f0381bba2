/*
 * Binds the connection-error layout so that tapping its action button sends the default event into
 * the current view model's event stream. The constructor locates the views, clears their binding
 * tags and schedules a first pass. executeBindings then attaches the click listener, and
 * onIndexClicked forwards each tap. No observable fields are registered, so onFieldChange never
 * asks for more work.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellalin.pro.mix.R;

public final class GlobalConnectionErrorBinding2 extends GlobalConnectionErrorBinding implements IndexClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps layout IDs to fixed slots 2 to 4 of the array that mapBindings fills. Slot 0 is the
     * root and slot 1 is the action button; both are found through their binding tags.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.global_connection_error_margin_left, 2);
        viewIdMap.put(R.id.global_connection_error_margin_right, 3);
        viewIdMap.put(R.id.global_error_text, 4);
    }

    /**
     * Bit 1 marks a new view model and bit 2 marks a full invalidation. The -1 start value is
     * replaced by invalidateAll at the end of the constructor.
     */
    private long dirtyFlags = -1L;


    private final ConstraintLayout rootLayout;

    private final View.OnClickListener buttonClickListener;

    public GlobalConnectionErrorBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewIdMap));
    }

    private GlobalConnectionErrorBinding2(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (Guideline) objects[2], (Guideline) objects[3], (LinearLayout) objects[4], (Button) objects[1]);
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        actionButton.setTag(null);
        setRootTag(view);
        // Index 1 is the value onIndexClicked receives for the action button.
        buttonClickListener = new IndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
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
    public final void setViewModel(GlobalConnectionErrorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = dirtyFlags;
            dirtyFlags = 0;
        }
        // Only bit 2 matters here, so the listener is attached on the first pass and after each
        // invalidateAll. A new view model alone (bit 1) changes nothing in this method, because
        // the click handler reads the model at tap time.
        if ((j & 2) != 0) {
            actionButton.setOnClickListener(buttonClickListener);
        }
    }

    @Override
    public final void onIndexClicked(int index) {
        GlobalConnectionErrorViewModel viewModel = this.viewModel;
        // With no view model set, the tap is dropped.
        if (viewModel != null) {
            viewModel.events.onNext(GlobalConnectionErrorViewModel.DEFAULT_EVENT);
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i2) {
        return false;
    }
}
