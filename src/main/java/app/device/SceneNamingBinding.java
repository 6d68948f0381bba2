/*
 * Binds the scene-naming screen to a SceneNamingViewModel with five observable fields. These are
 * the entered name (two-way with the EditText), a saving flag that expands the two-button
 * confirmation view, a description formatted into its warning text, a save-enabled flag that swaps
 * the scene container and confirm button, and a name-changed flag that enables the confirm button.
 * Each field sits in a registration slot from 0 to 4, and a change there sets the matching dirty
 * bit through onFieldChange. executeBindings re-reads only the fields whose masks match. Clicks
 * come back through onIndexClicked, which calls the model or clears its saving flag.
 */
package app.device;

import kotlin.Unit;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tellalin.honda.ui.view.TwoButtonBottomView;
import com.tellalin.honda.ui.view.toolbar.ToolbarView;
import com.tellalin.pro.mix.R;
import com.google.android.material.appbar.AppBarLayout;

public final class SceneNamingBinding extends FragmentSceneNamingBinding implements IndexClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * IDs fill slots 5 to 11 of the twelve-slot array. Slots 0 to 4 are tagged views: 0 the
     * CoordinatorLayout root, 1 the EditText, 2 the confirm button, 3 the scene container and 4
     * the two-button view.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.scene_naming_app_bar, 5);
        viewIdMap.put(R.id.toolbar, 6);
        viewIdMap.put(R.id.scene_naming_root, 7);
        viewIdMap.put(R.id.product_naming_view_contents, 8);
        viewIdMap.put(R.id.button_container, 9);
        viewIdMap.put(R.id.loading_indicator, 10);
        viewIdMap.put(R.id.placeholder_view, 11);
    }

    /**
     * Inverse side of the two-way name binding: each edit is copied into enteredName, which
     * through slot 0 marks bit 1 and makes executeBindings write the text back.
     * TextViewBindingAdapter.setText skips text equal to what the view already holds, so this does
     * not loop. With no view model or no enteredName, the edit is not stored.
     */
    private InverseBindingListener nameTextWatcher = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String text = TextViewBindingAdapter.getTextString(nameEditText);
            SceneNamingState state = viewModel;
            if (state != null) {
                ObservableState<String> enteredName = state.enteredName;
                if (enteredName != null) {
                    enteredName.set(text);
                }
            }
        }
    };
    /**
     * Bits 1, 2, 4, 8 and 16 follow slots 0 to 4 (name, saving, description, save-enabled,
     * name-changed). Bit 32 marks a new view model and bit 64 a full invalidation. The -1 start
     * value is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;


    private final CoordinatorLayout coordinatorRoot;

    private final FrameLayout sceneContainer;

    private final View.OnClickListener confirmListener;

    private final View.OnClickListener dismissListener;

    private final View.OnClickListener buttonClickListener;

    public SceneNamingBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, includes, viewIdMap));
    }

    private SceneNamingBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (FrameLayout) objects[9], (ProgressBar) objects[10], (View) objects[11], (EditText) objects[1], (Button) objects[2], (LinearLayout) objects[8], (TwoButtonBottomView) objects[4], (AppBarLayout) objects[5], (ConstraintLayout) objects[7], (ToolbarView) objects[6]);
        coordinatorRoot = (CoordinatorLayout) objects[0];
        coordinatorRoot.setTag(null);
        sceneContainer = (FrameLayout) objects[3];
        sceneContainer.setTag(null);
        nameEditText.setTag(null);
        confirmButton.setTag(null);
        twoButtonView.setTag(null);
        setRootTag(view);
        // Index 1 is the confirm button; indices 2 and 3 are the confirm and dismiss actions of
        // the two-button view, as onIndexClicked handles them.
        confirmListener = new IndexClickListener(this, 2);
        dismissListener = new IndexClickListener(this, 3);
        buttonClickListener = new IndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 64 alone is enough because every mask in executeBindings includes it. The next
            // pass therefore re-reads all fields and also reattaches the listeners and the title.
            dirtyFlags = 64;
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
    public final void setViewModel(SceneNamingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 32 is in masks 97 to 112, so a new model re-reads and re-registers all five
            // fields. The listener block guarded by 64 does not run again.
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object object, int i2) {
        // i is the slot given to updateRegistration and i2 is the field id reported by that
        // observable. Any other slot returns false.
        switch (i) {
            case 0:
                return onNameChanged(i2);
            case 1:
                return onTwoButtonVisibleChanged(i2);
            case 2:
                return onDescriptionChanged(i2);
            case 3:
                return onButtonEnabledChanged(i2);
            case 4:
                return onProgressChanged(i2);
            default:
                return false;
        }
    }

    private boolean onNameChanged(int i) {
        // Only field id 0 sets the bit. Any other id returns false and schedules nothing.
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onTwoButtonVisibleChanged(int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onDescriptionChanged(int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onButtonEnabledChanged(int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onProgressChanged(int i) {
        if (i == 0) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are snapshotted and cleared under the lock, so a change arriving mid-pass sets
        // fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean saveEnabled;
        boolean saveEnabledValue;
        SceneNamingViewModel viewModel = this.viewModel;
        String name = null;
        boolean saving = false;
        String description = null;
        boolean nameChanged = false;
        // 127 is all seven bits. With none set, every value stays at its default and no view is
        // touched, since each write below is masked too.
        if ((127 & dirtyFlags) != 0) {
            // 97 is 64 | 32 | 1, so the name is read on a full pass, a new model or a name change.
            if ((dirtyFlags & 97) != 0) {
                ObservableState<String> observableState;
                if (viewModel != null) {
                    observableState = viewModel.enteredName;
                } else {
                    observableState = null;
                }
                // Registers slot 0 on the current observable. Passing null drops any earlier
                // registration, so a replaced or missing model stops feeding changes.
                updateRegistration(0, observableState);
                if (observableState != null) {
                    name = observableState.get();
                }
            }
            if ((dirtyFlags & 98) != 0) {
                ObservableState<Boolean> observableState2;
                if (viewModel != null) {
                    observableState2 = viewModel.savingFlag;
                } else {
                    observableState2 = null;
                }
                updateRegistration(1, observableState2);
                // safeUnbox turns a null Boolean into false, so a missing flag reads as not
                // saving.
                saving = safeUnbox(observableState2 != null ? observableState2.get() : null);
            }
            if ((dirtyFlags & 100) != 0) {
                ObservableState<String> observableState3;
                if (viewModel != null) {
                    observableState3 = viewModel.description;
                } else {
                    observableState3 = null;
                }
                updateRegistration(2, observableState3);

                String manualDescription = null;
                if (observableState3 != null) {
                    manualDescription = observableState3.get();
                }
                // result discarded; the message is formatted again below
                String.format(twoButtonView.getResources().getString(R.string.replace_scene_warning_message), manualDescription, manualDescription);
                // The description fills both arguments of the warning format string.
                description = String.format(twoButtonView.getResources().getString(R.string.replace_scene_warning_message), manualDescription, manualDescription);
            }
            if ((dirtyFlags & 104) != 0) {
                ObservableState<Boolean> observableState4;
                if (viewModel != null) {
                    observableState4 = viewModel.saveEnabled;
                } else {
                    observableState4 = null;
                }
                updateRegistration(3, observableState4);
                saveEnabledValue = safeUnbox(observableState4 != null ? observableState4.get() : null);
                // saveEnabled ends up as the negation of the observed value. Observed true shows
                // the scene container and hides the confirm button; false does the reverse.
                if (saveEnabledValue) {
                    saveEnabled = false;
                } else {
                    saveEnabled = true;
                }
            } else {
                // These are the defaults for when none of the 104 mask bits are set. The
                // visibility writes that would use them sit behind the same mask, so they are not
                // applied.
                saveEnabled = false;
                saveEnabledValue = false;
            }
            if ((dirtyFlags & 112) != 0) {
                ObservableState<Boolean> observableState5;
                if (viewModel != null) {
                    observableState5 = viewModel.nameChanged;
                } else {
                    observableState5 = null;
                }
                updateRegistration(4, observableState5);
                nameChanged = safeUnbox(observableState5 != null ? observableState5.get() : null);

            }
        } else {
            nameChanged = false;
            saveEnabled = false;
            saveEnabledValue = false;
        }
        if ((dirtyFlags & 104) != 0) {
            ViewUtils.setVisibleOrGone(sceneContainer, saveEnabledValue);
            ViewUtils.setVisibleOrGone(confirmButton, saveEnabled);
        }

        if ((dirtyFlags & 97) != 0) {
            TextViewBindingAdapter.setText(this.nameEditText, name);
        }

        // Listeners, the text watcher and the title are set only on a full pass, since none of
        // them read model state.
        if ((dirtyFlags & 64) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameEditText, null, null, null, this.nameTextWatcher);
            this.confirmButton.setOnClickListener(this.buttonClickListener);
            this.twoButtonView.setConfirmListener(confirmListener);
            this.twoButtonView.setDismissListener(dismissListener);
            this.twoButtonView.setTitleText(this.twoButtonView.getResources().getString(R.string.action_confirmation_title));
        }

        if ((dirtyFlags & 112) != 0) {
            // The confirm button is enabled by nameChanged; a null flag disables it through
            // safeUnbox.
            ToneMatchViewsKt.setButtonEnabled(this.confirmButton, Boolean.valueOf(nameChanged));
        }
        if ((100 & dirtyFlags) != 0) {
            this.twoButtonView.setDescriptionText(description);
        }

        if ((98 & dirtyFlags) != 0) {
            // expand receives the saving flag, so each registered change to savingFlag re-runs
            // this call.
            ToneMatchViewsKt.expand(this.twoButtonView, saving);
        }
    }

    @Override
    public final void onIndexClicked(int index) {
        // Index 3 (dismiss) only clears savingFlag. Index 2 (confirm) clears it and then emits on
        // replaceSceneSubject. Index 1 calls confirmClicked. Any other index or a null model does
        // nothing.
        if (index != 1) {
            if (index != 2) {
                if (index == 3) {
                    SceneNamingViewModel viewModel = this.viewModel;
                    if (viewModel != null) {
                        viewModel.savingFlag.set(false);
                        return;
                    }
                    return;
                }
                return;
            }
            SceneNamingViewModel viewModel2 = this.viewModel;
            if (viewModel2 != null) {
                // If savingFlag notifies its listeners, slot 1 marks bit 2 and the next pass calls
                // expand with false.
                viewModel2.savingFlag.set(false);
                viewModel2.replaceSceneSubject.onNext(Unit.INSTANCE);
                return;
            }
            return;
        }
        SceneNamingViewModel viewModel3 = this.viewModel;
        if (viewModel3 != null) {
            viewModel3.confirmClicked();
        }
    }
}
