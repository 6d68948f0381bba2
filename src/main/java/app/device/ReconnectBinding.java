/*
 * Binds the reconnect screen to a BondViewModel through two buttons. The primary button, once
 * removeBond() succeeds, subscribes a chain over the connectivity manager's state updates. The
 * secondary button sends the close event and completes the model's event stream. The constructor
 * locates the views, clears their binding tags and creates both index listeners, which
 * executeBindings attaches on the first pass and after invalidateAll. No observable fields are
 * registered, so view-model changes reach the screen only through clicks.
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

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.tellalin.pro.mix.R;
import kotlin.jvm.internal.Intrinsics;

public final class ReconnectBinding extends ReconnectBinding2 implements IndexClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Slots 3 to 8 come from layout IDs. Slot 0 is the ScrollView root, and slots 1 and 2 are the
     * two tagged buttons.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.reconnect_margin_left, 3);
        viewIdMap.put(R.id.reconnect_margin_right, 4);
        viewIdMap.put(R.id.page_title, 5);
        viewIdMap.put(R.id.description_text, 6);
        viewIdMap.put(R.id.warning_text, 7);
        viewIdMap.put(R.id.buttons_layout, 8);
    }

    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation. invalidateAll in the constructor
     * replaces the -1 start value.
     */
    private long dirtyFlags = -1L;


    private final ScrollView scrollView;

    private final View.OnClickListener secondaryClickListener;

    private final View.OnClickListener primaryClickListener;

    public ReconnectBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, includes, viewIdMap));
    }

    private ReconnectBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (LinearLayout) objects[8], (TextView) objects[6], (TextView) objects[5], (Button) objects[1], (Guideline) objects[3], (Guideline) objects[4], (TextView) objects[2], (TextView) objects[7]);
        scrollView = (ScrollView) objects[0];
        scrollView.setTag(null);
        reconnectButton.setTag(null);
        secondaryButton.setTag(null);
        setRootTag(view);
        // Indices 2 and 1 are the values onIndexClicked switches on for the secondary and primary
        // buttons.
        secondaryClickListener = new IndexClickListener(this, 2);
        primaryClickListener = new IndexClickListener(this, 1);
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
    public final void setViewModel(BondViewModel viewModel) {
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
        // Listeners are set only on bit 2. A new view model needs no rebinding here, because
        // onIndexClicked reads this.viewModel when a button is tapped.
        if ((j & 2) != 0) {
            reconnectButton.setOnClickListener(primaryClickListener);
            secondaryButton.setOnClickListener(secondaryClickListener);
        }
    }

    @Override
    public final void onIndexClicked(int index) {
        if (index != 1) {
            if (index == 2) {
                BondViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // The close event is sent before onComplete, since under the Rx contract
                    // observers receive no items after completion.
                    viewModel.events.onNext(BondViewModel.closeEvent);
                    viewModel.events.onComplete();
                }
            }
        } else {
            BondViewModel viewModel = this.viewModel;
            // The chain is built only when a view model is set and removeBond() returns true.
            // doOnSubscribe runs its consumer when the subscription is made, and share lets the
            // later operators use one upstream subscription. skip(2) drops the first two state
            // updates. The rest maps, filters and maps again before OnboardingConsumer receives
            // each result.
            if (viewModel != null && viewModel.removeBond()) {
                Observable bondSubject = viewModel.connectivityManager.stateUpdates.doOnSubscribe((Consumer) new DisableBluetoothConsumer(viewModel)).share().skip(2L).map((Function) new EnableBluetoothFunction(viewModel)).filter((Predicate) EnabledPredicate.INSTANCE).map((Function) ResetBondFlagFunction.INSTANCE);
                // Throws if the chain expression is null, as Kotlin's intrinsics check does.
                Intrinsics.checkExpressionValueIsNotNull(bondSubject, "bluetoothConnectivityMan\u2026         it\n            }");
                bondSubject.subscribe((Consumer) new OnboardingConsumer(viewModel));
            }
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i2) {
        return false;
    }
}
