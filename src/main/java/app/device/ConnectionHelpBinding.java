/*
 * Connects the connection-help layout to a ConnectionHelpViewModel: the model's steps adapter goes
 * to the RecyclerView, and taps on the primary button and help link become events on the model's
 * events stream. Setters and invalidateAll only set bits in mDirtyFlags and schedule a rebind.
 * executeBindings later takes and clears those bits under the instance lock and updates just the
 * views they cover. Bit 0x1 marks a new view model and 0x2 a full refresh.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.pro.mix.R;

public final class ConnectionHelpBinding extends ConnectionHelpBindingBase implements IndexClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 7 of the bindings array come from these view ids. Slots 0 to 3 come from views
     * the layout tags for binding, and slot 0 is the ScrollView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.connection_help_margin_left, 4);
        sViewsWithIds.put(R.id.connection_help_margin_right, 5);
        sViewsWithIds.put(R.id.page_title, 6);
        sViewsWithIds.put(R.id.buttons_layout, 7);
    }
    // views
    private final ScrollView scrollView;
    // listeners
    private final View.OnClickListener helpLinkClickListener;
    private final View.OnClickListener primaryClickListener;

    public ConnectionHelpBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ConnectionHelpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[1]
            , (Guideline) bindings[4]
            , (Guideline) bindings[5]
            , (TextView) bindings[6]
            , (Button) bindings[2]
            , (TextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used; setRootTag then stores this binding on
        // the root view.
        this.helpList.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.primaryButton.setTag(null);
        this.helpLink.setTag(null);
        setRootTag(root);
        // These ids are what onIndexClicked receives: 2 for the help link and 1 for the primary
        // button.
        helpLinkClickListener = new IndexClickListener(this, 2);
        primaryClickListener = new IndexClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Replaces the flags, including the all-ones start value, with only the
                // full-refresh bit, so the next pass both sets the adapter and attaches the
                // listeners.
                mDirtyFlags = 0x2L;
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
    public final void setViewModel(ConnectionHelpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        StepsAdapter viewModelStepsAdapter = null;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a setter that runs
            // during this pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConnectionHelpViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // With no view model the adapter stays null and is still applied, which
                    // detaches any earlier adapter.
                    viewModelStepsAdapter = viewModel.stepsAdapter;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.helpList.setAdapter(viewModelStepsAdapter);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Listeners are attached only on a full refresh. They read this.viewModel at tap time,
            // so a new model needs no reattachment.
            this.primaryButton.setOnClickListener(primaryClickListener);
            this.helpLink.setOnClickListener(helpLinkClickListener);
        }
    }

    @Override
    public final void onIndexClicked(int sourceId) {
        switch(sourceId) {
            case 2: {
                boolean viewModelNotNull = false;
                ConnectionHelpViewModel viewModel = this.viewModel;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    // The help-link path emits backEvent and then signals completion on the same
                    // stream.
                    viewModel.events.onNext(ConnectionHelpViewModel.backEvent);
                    viewModel.events.onComplete();
                }
                break;
            }
            case 1: {
                boolean viewModelNotNull = false;
                ConnectionHelpViewModel viewModel = this.viewModel;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                    // The primary-button path emits helpEvent and leaves the stream open; both
                    // paths do nothing when no model is set.
                    viewModel.events.onNext(ConnectionHelpViewModel.helpEvent);
                }
                break;
            }
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes never mark this binding dirty.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
