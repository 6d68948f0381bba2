/*
 * Binds the factory-reset screen's views to a toolbar view model and a FactoryResetViewModel, and
 * turns clicks into view-model events or a reset run. Setters and ObservableField changes set bits
 * in dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, then updates only the views whose bits are set. Bit 1 is the title field, 2 the subtitle
 * field, 4 the toolbar view model, 8 the screen view model and 16 a full rebind. Clicks arrive
 * through IndexClickListener instances that call onIndexClicked with a fixed index per view.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tellalin.honda.ui.view.TwoButtonBottomView;
import com.tellalin.honda.ui.view.toolbar.ToolbarView;
import com.tellalin.pro.mix.R;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.ObjectHelper;

public final class FactoryResetBinding extends TwoButtonBinding implements IndexClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener dismissListener;
    private final View.OnClickListener resetClickListener;
    private final View.OnClickListener confirmListener;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 16, so the first pass
     * runs every branch that tests bit 16.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final ToolbarView toolbar;
    static {
        // These two views are found by resource id and placed at slots 5 and 6 of the seven-slot
        // array. The app bar and contents are only handed to the superclass and get no bound
        // values here.
        sViewsWithIds.put(R.id.factory_reset_app_bar, 5);
        sViewsWithIds.put(R.id.product_naming_view_contents, 6);
    }

    public FactoryResetBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a seven-element array, and the private constructor casts each slot to
        // its view type, so slot numbers here must match the casts there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FactoryResetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TwoButtonBottomView) bindings[4], (AppBarLayout) bindings[5], (TextView) bindings[2], (Button) bindings[3], (LinearLayout) bindings[6]);
        // Tags are cleared once the views have been mapped into fields.
        buttonBar.setTag(null);
        titleText.setTag(null);
        confirmButton.setTag(null);
        scrollView = (ScrollView) bindings[0];
        scrollView.setTag(null);
        toolbar = (ToolbarView) bindings[1];
        toolbar.setTag(null);
        setRootTag(root);
        // The index given to each IndexClickListener selects the case run in onIndexClicked.
        // executeBindings attaches index 1 to confirmButton, 2 to the bar's dismiss action and 3
        // to the bar's confirm action.
        resetClickListener = new IndexClickListener(this, 1);
        dismissListener = new IndexClickListener(this, 2);
        confirmListener = new IndexClickListener(this, 3);
        // Marks a full rebind, so the first executeBindings attaches the listeners and loads the
        // bar title.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 16 alone makes every test in executeBindings pass,
            // since every mask there (0x1b, 0x19, 0x1a, 0x10, 0x14) includes 0x10.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own flags are checked; any nonzero bit means executeBindings
            // still has work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void setViewModel(@Nullable ToolbarViewModel viewModel) {
        // Bit 4 reaches only the toolbar branch (mask 0x14); the title and subtitle are not
        // reread.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void setScreenViewModel(@Nullable FactoryResetViewModel screenViewModel) {
        // Bit 8 rereads and re-registers both the title and subtitle fields, so observation moves
        // to the new view model's fields. A null view model unregisters them, and the views
        // receive null text.
        this.screenViewModel = screenViewModel;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.screenViewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is the title field and 1 the
        // subtitle field. Returning false leaves the flags unchanged and asks for no rebind.
        switch (localFieldId) {
            case 0:
                return onFieldZeroChanged(fieldId);
            case 1:
                return onFieldOneChanged(fieldId);
            default:
                return false;
        }
    }
    private boolean onFieldZeroChanged(int fieldId) {
        // Only fieldId 0 marks the title dirty; any other id from the field is ignored.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }
    private boolean onFieldOneChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a change arriving during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToolbarViewModel viewModel = this.viewModel;
        FactoryResetViewModel screenViewModel = this.screenViewModel;
        String screenViewModelTitleGet = null;
        String subtitle = null;
        // Example: a subtitle-only change leaves flags at 2. 0x1b & 2 is nonzero and 0x19 & 2 is
        // zero, so the title is skipped. 0x1a & 2 lets the subtitle be read and written to the
        // bar's description.
        if ((0x1bL & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> screenViewModelTitle = (screenViewModel != null) ? screenViewModel.title : null;
                updateRegistration(0, screenViewModelTitle);

                if (screenViewModelTitle != null) {
                    screenViewModelTitleGet = screenViewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<String> screenViewModelSubtitle = (screenViewModel != null) ? screenViewModel.subtitle : null;
                updateRegistration(1, screenViewModelSubtitle);

                if (screenViewModelSubtitle != null) {
                    subtitle = screenViewModelSubtitle.get();
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            buttonBar.setDescriptionText(subtitle);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // This is full-rebind work. The fixed confirmation title is loaded from resources, and
            // the three click listeners are attached once, since they never change.
            buttonBar.setTitleText(buttonBar.getResources().getString(R.string.factory_reset_confirmation_title));


            buttonBar.setDismissListener(dismissListener);

            buttonBar.setConfirmListener(confirmListener);

            confirmButton.setOnClickListener(resetClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(titleText, screenViewModelTitleGet);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Runs only on bit 4 or 16, so screen view model changes never touch the toolbar.
            ToolbarView.bindViewModelWithoutMenu(toolbar, viewModel);
        }
    }

    @Override
    public final void onIndexClicked(final int index) {
        switch(index) {

            case 1:
                // With a null screen view model the click does nothing. While isBusy is true, the
                // reset event is not sent.
                FactoryResetViewModel screenViewModel = this.screenViewModel;
                if ((screenViewModel != null)) {
                    if (screenViewModel.isBusy) {
                        // Pulse the flag so observers react even if it was already set
                        screenViewModel.busy.set(Boolean.FALSE);
                        screenViewModel.busy.set(Boolean.TRUE);
                        break;
                    }
                    screenViewModel.events.onNext(FactoryResetViewModel.resetEvent);
                }
                break;
            case 2:
                // Emits reconnectEvent and nothing else.
                FactoryResetViewModel screenViewModel1 = this.screenViewModel;
                if ((screenViewModel1 != null)) {
                    screenViewModel1.events.onNext(FactoryResetViewModel.reconnectEvent);
                }
                break;
            case 3:
                FactoryResetViewModel screenViewModel2 = this.screenViewModel;
                if ((screenViewModel2 != null)) {
                    // extraEvent is emitted before the reset starts. Completable.fromObservable
                    // ignores any items from the DeviceResetOnSubscribe source and reports only
                    // its end: completion runs FinishEventAction, an error runs
                    // ErrorEventConsumer, and both receive the same view model.
                    screenViewModel2.events.onNext(FactoryResetViewModel.extraEvent);
                    FactoryResetManager resetter = screenViewModel2.factoryResetManager;
                    ObservableOnSubscribe resetSource = new DeviceResetOnSubscribe(resetter);
                    ObjectHelper.requireNonNull(resetSource, "source is null");
                    Completable reset = Completable.fromObservable(Observable.create(resetSource));
                    Action onComplete = new FinishEventAction(screenViewModel2);
                    Consumer onError = new ErrorEventConsumer<>(screenViewModel2);
                    ObjectHelper.requireNonNull(onError, "onError is null");
                    ObjectHelper.requireNonNull(onComplete, "onComplete is null");
                    reset.subscribe(onComplete, onError);
                }
                break;
        }
    }
}
