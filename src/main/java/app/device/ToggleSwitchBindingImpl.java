/*
 * Keeps a SwitchCompat and a progress bar in step with a ToggleViewModel in both directions.
 * executeBindings reads the model's isLoading and toggleState and registers them as local fields 0
 * and 1, so their changes come back through onFieldChange. It then updates the switch's
 * clickability, a fade of the switch and progress bar, and the checked state. In the other
 * direction, a check change on the switch reaches the model in two ways. The inverse listener
 * writes the new value into toggleState. CheckedChangeListener calls onCheckedChanged2, which
 * passes the value to handleCheckedChanged together with whether the switch was pressed.
 */
package app.device;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleSwitchBindingImpl extends ToggleSwitchBinding
        implements CheckedChangeListener.CheckedChangeHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // Writes the switch's checked state back into the view model's toggle state
    private InverseBindingListener toggleCheckedListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // The value comes from the switch itself, so what is written is whatever the switch
            // shows when the change fires.
            boolean checked = toggle.isChecked();
            ToggleViewModel vm = viewModel;
            boolean hasViewModel = vm != null;

            ObservableState<Boolean> state = null;
            if (hasViewModel) {
                state = vm.toggleState;
            }

            // With no view model or no toggle state the change is dropped, and only the switch
            // holds the new value.
            if (hasViewModel) {
                if (state != null) {
                    // If the state notifies its observers, the change returns as local field 1 and
                    // a rebind. That rebind's setChecked then finds the same value and leaves the
                    // switch as it is.
                    state.set(BooleanBoxer.boxBoolean(checked));
                }
            }
        }
    };
    private long mDirtyFlags = -1;
    /**
     * Created in the constructor with this binding as its handler, and attached to the switch in
     * executeBindings on a full refresh.
     */
    private final CompoundButton.OnCheckedChangeListener toggleCheckedChangeListener;

    public ToggleSwitchBindingImpl(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 3, sIncludes, sViewsWithIds));
    }

    private ToggleSwitchBindingImpl(DataBindingComponent bindingComponent, View rootView,
                                    Object[] objects) {
        super(bindingComponent, rootView, (FrameLayout) objects[0], (SwitchCompat) objects[1],
              (ProgressBar) objects[2]);
        this.container.setTag(null);
        this.toggle.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(rootView);
        // Assigned before invalidateAll because the full-refresh pass attaches this listener to
        // the switch.
        toggleCheckedChangeListener = new CheckedChangeListener(this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit. It is part of both state masks, and it alone triggers
            // attaching the listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void setViewModel(ToggleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 marks a new view model and is part of both masks 0xD and 0xE, so both states are
            // read and registered again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 is the loading state and id 1 the toggle state, matching the registrations in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangedFlag1(fieldId);
            case 1:
                return onChangedFlag2(fieldId);
            default:
                return false;
        }
    }

    private boolean onChangedFlag1(int fieldId) {
        // Only a whole-value change (BR._all) counts. Returning true makes the base class schedule
        // a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangedFlag2(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean isEnabled = false;
        boolean isChecked = false;
        // These are defaults for masks that did not match. Each value reaches a view only under
        // the same mask that computed it, so a default never reaches a view.
        boolean anyLoading = false;

        ToggleViewModel viewModel = this.viewModel;

        if ((0xFL & flags) != 0L) {
            Boolean toggleState = null;

            if ((0xDL & flags) != 0L) {
                ObservableState<Boolean> loading = (viewModel != null) ? viewModel.isLoading : null;

                // Registering under id 0 replaces any earlier loading listener, and passing null
                // stops listening.
                updateRegistration(0, loading);

                Boolean v = (loading != null) ? loading.get() : null;
                // safeUnbox turns a missing model, state or value into false, so an absent loading
                // state counts as not loading and leaves the switch enabled.
                anyLoading = ViewDataBinding.safeUnbox(v);

                // For example, a loading value of true gives anyLoading true and isEnabled false.
                // The switch stops taking clicks and fades out, while true is passed to the
                // progress bar's fade helper.
                isEnabled = !anyLoading;
            }

            if ((0xEL & flags) != 0L) {
                ObservableState<Boolean> toggle = (viewModel != null) ? viewModel.toggleState : null;

                updateRegistration(1, toggle);
                toggleState = (toggle != null) ? toggle.get() : null;

                // A null state reads as unchecked.
                isChecked = (toggleState != null) && toggleState;

            }
        }
        if ((0xDL & flags) != 0L) {
            this.toggle.setClickable(isEnabled);

            View view = this.toggle;
            Boolean visible = isEnabled;

            Intrinsics.checkParameterIsNotNull(view, "$this$setVisibleOrInvisibleWithFade");

            // Cancels any running fade first, so a fast change in loading does not leave two
            // animations driving the alpha.
            view.animate().cancel();

            long animationDuration = view.getResources().getInteger(R.integer.anim_cross_fade_time_milli_short);

            if (Intrinsics.areEqual(visible, Boolean.TRUE)) {
                // Starting from alpha 0 makes the switch fade in even when it was already fully
                // visible.
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);

                // setListener(null) removes an InvisibleOnEnd left by an earlier fade-out, because
                // the animator keeps its listener across animations and would otherwise run it at
                // the end of this fade-in.
                view.animate()
                        .alpha(1f)
                        .setDuration(animationDuration)
                        .setListener(null);
            }
            else {
                // Fades to alpha 0 and gives the view to InvisibleOnEnd as the end listener. The
                // view stays laid out while it fades.
                view.animate()
                        .alpha(0f)
                        .setDuration(animationDuration)
                        .setListener(new InvisibleOnEnd(view));
            }

            ViewUtils.setVisibleOrGoneWithFade(this.progressBar, anyLoading);
        }
        if ((0xEL & flags) != 0L) {
            // Mask 0xE covers a toggle-state change (0x2), a new model (0x4) or a full refresh.
            CompoundButtonBindingAdapter.setChecked(this.toggle, isChecked);
        }
        if ((0x8L & flags) != 0L) {
            // The listeners are attached only on a full refresh. The adapter calls
            // toggleCheckedChangeListener and then toggleCheckedListener on each check change.
            CompoundButtonBindingAdapter.setListeners(this.toggle, toggleCheckedChangeListener, toggleCheckedListener);
        }
    }

    @Override
    public final void onCheckedChanged2(CompoundButton compoundButton, boolean isChecked) {
        ToggleViewModel viewModel = this.viewModel;

        boolean hasViewModel = (viewModel != null);

        if (hasViewModel) {
            if (compoundButton != null) {
                // isPressed lets the model tell a change made while the switch is pressed from one
                // set in code, such as by executeBindings.
                boolean source = compoundButton.isPressed();

                viewModel.handleCheckedChanged(isChecked, source);
            }
        }
    }

}
