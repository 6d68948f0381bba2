/*
 * Binds the tone-match screen's title to the selection model's observable currentTitle. It also
 * makes a tap on the icon send a navigation event through the model's navigationEvents subject.
 * Bit 0x1 marks a title change, 0x2 a new selection model and 0x8 a full refresh; the icon
 * listener is attached only on the full-refresh pass.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.pro.mix.R;

public final class ToneMatchBinding extends ToneMatchBindingBase implements IndexClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 and 4 come from these ids. Slots 0 to 2 are the root, the icon and the title, found
     * through binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tone_match_toolbar, 3);
        sViewsWithIds.put(R.id.tone_match_list, 4);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final ImageView icon;
    private final TextView title;
    // listeners
    private final View.OnClickListener clickListener;

    public ToneMatchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ToneMatchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[4]
            , (Toolbar) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // Uses source id 1, but onIndexClicked ignores the id and does the same thing for any
        // source.
        clickListener = new IndexClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is inside both the title mask 0xb and the listener mask, so the first pass
                // sets the title and attaches the icon listener.
                mDirtyFlags = 0x8L;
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
    public final void setSelectionModel(DeviceListViewModel2 selectionModel) {
        this.selectionModel = selectionModel;
        synchronized(this) {
            // A new model sets 0x2, which re-reads and re-registers the title but does not
            // reattach the icon listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectionModel);
        super.requestRebind();
    }

    @Override
    public final void setMatchViewModel(ToneMatchSlotsViewModel matchViewModel) {
        // Only stores the reference; no dirty bit, property notification or rebind follows.
        this.matchViewModel = matchViewModel;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the currentTitle observable passed to updateRegistration(0, ...) in executeBindings. Any
        // other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onMatchChanged(fieldId);
        }
        return false;
    }
    private boolean onMatchChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        ObservableState<String> selectionModelCurrentTitle = null;
        String selectionModelCurrentTitleGet = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceListViewModel2 selectionModel = this.selectionModel;
        // Mask 0xb is 0x1, 0x2 and 0x8 together. With no model, slot 0 is unregistered and null is
        // passed to the title.
        if ((dirtyFlags & 0xbL) != 0) {

            if (selectionModel != null) {
                selectionModelCurrentTitle = selectionModel.currentTitle;
            }
            // Registering slot 0 keeps onFieldChange wired to the current model's currentTitle, so
            // later title changes set 0x1 and trigger a rebind.
            updateRegistration(0, selectionModelCurrentTitle);

            if (selectionModelCurrentTitle != null) {
                selectionModelCurrentTitleGet = selectionModelCurrentTitle.get();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.icon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.title, selectionModelCurrentTitleGet);
        }
    }

    @Override
    public final void onIndexClicked(int sourceId) {
        // Reads the model when the tap happens, so it follows the latest setSelectionModel call.
        // With no model the tap does nothing.
        DeviceListViewModel2 selectionModel = this.selectionModel;
        boolean selectionModelNotNull = false;

        selectionModelNotNull = (selectionModel) != (null);
        if (selectionModelNotNull) {
            io.reactivex.subjects.PublishSubject<NavigationEvent> navigationEvents = selectionModel.navigationEvents;
            NavigationEvent.Companion companion = NavigationEvent.Companion;
            // Emits the NOTHING event to the PublishSubject, which delivers it only to subscribers
            // present at that moment.
            navigationEvents.onNext(NavigationEvent.getNOTHING());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
