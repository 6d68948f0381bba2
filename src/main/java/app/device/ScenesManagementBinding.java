/*
 * Binds the scenes management screen to a SceneListPresenter. Observable fields on the presenter
 * and setViewModel set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits, re-reads and re-registers only the affected fields, and derives confirmation
 * messages from the selected name and scene list. It also pushes visibility, text and listeners
 * into the views. Clicks on the bottom views and containers come through IndexClickListener
 * instances, and onIndexClicked turns each index into one navigation event on the presenter. After
 * construction, every access to mDirtyFlags happens inside a block synchronized on the binding.
 */
package app.device;

import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tellalin.honda.ui.view.TwoButtonBottomView;
import com.tellalin.honda.ui.view.toolbar.EditToolbarView;
import com.tellalin.pro.mix.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

/**
 * Binds the scenes screen to a SceneListPresenter. Stored dirty bits: 0x1 isBusy, 0x2 isInEditMode,
 * 0x4 selectedName, 0x8 isDeleting, 0x10 isSelectable, 0x20 sceneItems, 0x40 view model replaced,
 * 0x80 full rebind. Bits 0x100 to 0x800 are only ever set on the local copy inside fB.
 */
public final class ScenesManagementBinding extends BaseScenesManagementBinding implements IndexClickListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views that have no binding expression are located by id; each value is that view's index in
    // the bindings array that mapBindings fills.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.scenes_management_root, 12);
    sViewsWithIds.put(R.id.zero_my_board_icon, 13);
    sViewsWithIds.put(R.id.zero_my_board_title, 14);
    sViewsWithIds.put(R.id.save_new_scene_icon, 15);
    sViewsWithIds.put(R.id.scenes_list_container, 16);
    sViewsWithIds.put(R.id.my_scenes, 17);
    sViewsWithIds.put(R.id.placeholder_view, 18);
    sViewsWithIds.put(R.id.scenes_management_app_bar, 19);
    sViewsWithIds.put(R.id.toolbar, 20);
  }
  private final CoordinatorLayout mRootLayout;

  private final TextView mNoScenesMessage;
  /**
   * Each listener wraps this binding with a fixed index, and onIndexClicked switches on the same
   * values, so the numbers here and in that switch must stay in step.
   */
  private final View.OnClickListener mOverrideConfirmListener;
  private final View.OnClickListener mSaveDismissListener;
  private final View.OnClickListener mSaveConfirmListener;
  private final View.OnClickListener mPresetsClickListener;
  private final View.OnClickListener mMaxScenesConfirmListener;
  private final View.OnClickListener mCancelClickListener;
  private final View.OnClickListener mApplyDismissListener;
  private final View.OnClickListener mOverrideDismissListener;
  private final View.OnClickListener mRemoveConfirmListener;
  private final View.OnClickListener mRemoveDismissListener;
  private final View.OnClickListener mApplyConfirmListener;

  /**
   * Starts with every bit set, so a bind is pending even before the constructor's invalidateAll
   * narrows the value to 0x80.
   */
  private long mDirtyFlags = -1L;

  public ScenesManagementBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a 21-slot array with the root and every view the layout references; slots
    // 12 to 20 are the id-located views listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  private ScenesManagementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot passed in each position fixes which base-class field refers to which view; the
    // casts fail if a view's type in the layout changes.
    super(bindingComponent, root, (TwoButtonBottomView) bindings[7], (ConstraintLayout) bindings[1], (ProgressBar) bindings[3], (TwoButtonBottomView) bindings[11], (TextView) bindings[17], (View) bindings[18], (TwoButtonBottomView) bindings[8], (ConstraintLayout) bindings[4], (ImageView) bindings[15], (TwoButtonBottomView) bindings[9], (RecyclerView) bindings[6], (ConstraintLayout) bindings[16], (AppBarLayout) bindings[19], (ConstraintLayout) bindings[12], (EditToolbarView) bindings[20], (TwoButtonBottomView) bindings[10], (ConstraintLayout) bindings[2], (ImageView) bindings[13], (TextView) bindings[14]);
    // Binding tags that mapBindings used to find these views are cleared once the views are
    // captured.
    this.removeConfirmView.setTag(null);
    this.scenesContainer.setTag(null);
    this.busyIndicator.setTag(null);
    this.mRootLayout = (CoordinatorLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.mNoScenesMessage = (TextView) bindings[5];
    this.mNoScenesMessage.setTag(null);
    this.applyConfirmView.setTag(null);
    this.saveConfirmView.setTag(null);
    this.newSceneContainer.setTag(null);
    this.maxScenesView.setTag(null);
    this.placeholderView.setTag(null);
    this.overrideConfirmView.setTag(null);
    this.presetsContainer.setTag(null);
    setRootTag(root);
    // Listener indices: 1 presets container, 2 new scene container, 3 and 4 remove dismiss and
    // confirm, 5 and 6 save dismiss and confirm, 7 max scenes, 8 and 9 override dismiss and
    // confirm, 10 and 11 apply dismiss and confirm.
    mOverrideConfirmListener = new IndexClickListener(this, 9);
    mSaveDismissListener = new IndexClickListener(this, 5);
    mSaveConfirmListener = new IndexClickListener(this, 6);
    mPresetsClickListener = new IndexClickListener(this, 1);
    mMaxScenesConfirmListener = new IndexClickListener(this, 7);
    mCancelClickListener = new IndexClickListener(this, 2);
    mApplyDismissListener = new IndexClickListener(this, 10);
    mOverrideDismissListener = new IndexClickListener(this, 8);
    mRemoveConfirmListener = new IndexClickListener(this, 4);
    mRemoveDismissListener = new IndexClickListener(this, 3);
    mApplyConfirmListener = new IndexClickListener(this, 11);
    // Schedules the first full bind, so every view is populated before it is shown.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x80 is in every mask that executeBindings tests, so this bit
        // alone forces each field to be re-read and the fixed texts and listeners to be reapplied.
        mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit is waiting for executeBindings, including the initial 0x80.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setViewModel(SceneListPresenter ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Marks the model as replaced. 0x40 is in every per-field mask, so all six observables are
      // re-read from the new presenter and their registrations move to it.
      mDirtyFlags |= 0x40L;
    }
    // Lets observers of this binding's viewModel property know it changed before the rebind runs.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot that executeBindings passed to updateRegistration: 0 isBusy, 1
    // isInEditMode, 2 selectedName, 3 isDeleting, 4 isSelectable, 5 sceneItems. Any other slot
    // reports no change.
    switch (localFieldId) {
        case 0 :
            return onChangeModelField0(fieldId);
        case 1 :
            return onChangeModelField1(fieldId);
        case 2 :
            return onChangeModelField2(fieldId);
        case 3 :
            return onChangeModelField3(fieldId);
        case 4 :
            return onChangeModelField4(fieldId);
        case 5 :
            return onChangeModelField5(fieldId);
    }
    return false;
  }
  private boolean onChangeModelField0(int fieldId) {
    // Only fieldId 0, a change of the whole observable value, marks the field dirty. Returning
    // true makes the binding schedule a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelField1(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelField2(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelField3(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelField4(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeModelField5(int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared under the lock. A change that arrives while views are being
    // updated then sets fresh bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    SceneListPresenter viewModel = mViewModel;
    boolean viewModelIsBusyGet = false;
    boolean viewModelIsInEditModeNot = false;
    String viewModelSelectedNameGet = null;
    boolean viewModelSelectedNameIsEmpty = false;
    String resetSceneWarning = null;
    boolean viewModelIsDeletingGet = false;
    boolean viewModelIsSelectableGet = false;
    boolean viewModelIsSelectableNot = false;
    List<SceneItem> viewModelSceneItemsGet = null;
    boolean viewModelSceneItemsSizeIsOne = false;

    // Every field read sits under this check. Each inner mask combines one field's bit with 0x40
    // and 0x80. For example, 0xc1 re-reads isBusy when isBusy changed, the model was replaced or a
    // full rebind is due.
    if ((dirtyFlags & 0xffL) != 0) {

        if ((dirtyFlags & 0xc1L) != 0) {
                ObservableField<Boolean> viewModelIsBusy = null;
                if (viewModel != null) {
                    // read viewModel.isBusy
                    viewModelIsBusy = viewModel.isBusy;
                }
                // Registering slot 0, even with null, makes later isBusy changes reach
                // onFieldChange and drops the listener on a previous presenter's field.
                updateRegistration(0, viewModelIsBusy);
                // safeUnbox turns a null field or null value into false, so a missing presenter
                // hides the busy indicator.
                viewModelIsBusyGet = ViewDataBinding.safeUnbox(viewModelIsBusy != null ? viewModelIsBusy.get() : null);
        }

        if ((dirtyFlags & 0xc2L) != 0) {
                ObservableField<Boolean> viewModelIsInEditMode = null;
                if (viewModel != null) {
                    // read viewModel.isInEditMode
                    viewModelIsInEditMode = viewModel.isInEditMode;
                }
                updateRegistration(1, viewModelIsInEditMode);
                // Negated so that true means not editing; a null model or value therefore counts
                // as not editing and leaves the containers visible.
                viewModelIsInEditModeNot = !ViewDataBinding.safeUnbox(viewModelIsInEditMode != null ? viewModelIsInEditMode.get() : null);
        }

        if ((dirtyFlags & 0xc4L) != 0) {
                ObservableField<String> viewModelSelectedName = null;
                if (viewModel != null) {
                    // read viewModel.selectedName
                    viewModelSelectedName = viewModel.selectedName;
                }
                updateRegistration(2, viewModelSelectedName);
                if (viewModelSelectedName != null) {
                    // read viewModel.selectedName.get()
                    viewModelSelectedNameGet = viewModelSelectedName.get();
                }

                // The reset warning is formatted on every selectedName re-read, with null passed
                // as the argument when there is no presenter or value.
                resetSceneWarning = String.format(saveConfirmView.getResources().getString(R.string.reset_scene_warning), viewModelSelectedNameGet);
                // Only the exact empty string counts as empty; null sets 0x400 just as a real name
                // does. The 0x400 bit and the empty flag decide between the formatted override
                // warning and the zero-board warning below.
                viewModelSelectedNameIsEmpty = "".equals(viewModelSelectedNameGet);
                if (viewModelSelectedNameIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
        }

        if ((dirtyFlags & 0xc8L) != 0) {
                ObservableField<Boolean> viewModelIsDeleting = null;
                if (viewModel != null) {
                    // read viewModel.isDeleting
                    viewModelIsDeleting = viewModel.isDeleting;
                }
                updateRegistration(3, viewModelIsDeleting);
                viewModelIsDeletingGet = ViewDataBinding.safeUnbox(viewModelIsDeleting != null ? viewModelIsDeleting.get() : null);
        }

        if ((dirtyFlags & 0xd0L) != 0) {
                ObservableField<Boolean> viewModelIsSelectable = null;
                if (viewModel != null) {
                    // read viewModel.isSelectable
                    viewModelIsSelectable = viewModel.isSelectable;
                }
                updateRegistration(4, viewModelIsSelectable);
                // Both the value and its negation are kept, so the no-scenes message and the
                // placeholder get opposite visibility.
                viewModelIsSelectableGet = ViewDataBinding.safeUnbox(viewModelIsSelectable != null ? viewModelIsSelectable.get() : null);
                viewModelIsSelectableNot = !viewModelIsSelectableGet;
        }

        if ((dirtyFlags & 0xe0L) != 0) {
                ObservableField<List<SceneItem>> viewModelSceneItems = null;
                if (viewModel != null) {
                    // read viewModel.sceneItems
                    viewModelSceneItems = viewModel.sceneItems;
                }
                updateRegistration(5, viewModelSceneItems);
                if (viewModelSceneItems != null) {
                    // read viewModel.sceneItems.get()
                    viewModelSceneItemsGet = viewModelSceneItems.get();
                }

                // A null list counts as size 0. Example: one item sets 0x200, so the removal
                // message names that scene; zero or three items set 0x100 and the multiple-scenes
                // message is used.
                viewModelSceneItemsSizeIsOne = (viewModelSceneItemsGet != null ? viewModelSceneItemsGet.size() : 0) == 1;
                if (viewModelSceneItemsSizeIsOne) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
        }
    }

    String overrideSceneWarning = null;
    // Runs only when the name was re-read and is not the empty string. For example, selectedName
    // "Live" formats the override warning with "Live".
    if ((dirtyFlags & 0x400L) != 0) {
        overrideSceneWarning = String.format(overrideConfirmView.getResources().getString(R.string.apply_scene_override_scene_warning), viewModelSelectedNameGet);
    }
    String removeSceneMessage = null;
    if ((dirtyFlags & 0x200L) != 0) {
        // Index 0 exists because 0x200 is set only for a list of exactly one item; a null item
        // gives a null description argument.
        SceneItem firstScene = null;
        if (viewModelSceneItemsGet != null) {
            firstScene = viewModelSceneItemsGet.get(0);
        }
        String firstSceneDescription = firstScene != null ? firstScene.description : null;
        removeSceneMessage = String.format(removeConfirmView.getResources().getString(R.string.remove_single_scene_completion_message), firstSceneDescription);
    }
    // Replaces the value whenever the list was re-read and its size is not one, so the description
    // never keeps a stale single-scene text.
    if ((dirtyFlags & 0xe0L) != 0) {
        if (!viewModelSceneItemsSizeIsOne) {
            removeSceneMessage = removeConfirmView.getResources().getString(R.string.remove_multiple_scenes_completion_message);
        }
    }
    // An empty selected name gives the zero-board text. 0x400 was not set in that case, so the
    // formatted warning was never built.
    if ((dirtyFlags & 0xc4L) != 0) {
        if (viewModelSelectedNameIsEmpty) {
            overrideSceneWarning = overrideConfirmView.getResources().getString(R.string.apply_zero_board_override_mix_warning);
        }
    }

    // The same isDeleting value goes to all five bottom views whenever that field or the model
    // changes, or on a full rebind.
    if ((dirtyFlags & 0xc8L) != 0) {
        ToneMatchViewsKt.hideProgressSpinner(removeConfirmView, viewModelIsDeletingGet);
        ToneMatchViewsKt.hideProgressSpinner(applyConfirmView, viewModelIsDeletingGet);
        ToneMatchViewsKt.hideProgressSpinner(saveConfirmView, viewModelIsDeletingGet);
        ToneMatchViewsKt.hideProgressSpinner(maxScenesView, viewModelIsDeletingGet);
        ToneMatchViewsKt.hideProgressSpinner(overrideConfirmView, viewModelIsDeletingGet);
    }
    // Full-rebind work. Titles, fixed descriptions, listeners and the styled no-scenes text are
    // set only here, because none of them depends on presenter state.
    if ((dirtyFlags & 0x80L) != 0) {
        removeConfirmView.setTitleText(removeConfirmView.getResources().getString(R.string.action_confirmation_title));
        removeConfirmView.setDismissListener(mRemoveDismissListener);
        removeConfirmView.setConfirmListener(mRemoveConfirmListener);

        TextView noScenesMessage = this.mNoScenesMessage;
        // The recommendation text has the no-scenes message inserted into it, and that inserted
        // part is then styled with the style name read from a string resource.
        String noScenesText = String.format(noScenesMessage.getResources().getString(R.string.no_scenes_recommendation), noScenesMessage.getResources().getString(R.string.no_scenes_message));
        String styledPart = noScenesMessage.getResources().getString(R.string.no_scenes_message);
        String styleName = noScenesMessage.getResources().getString(R.string.bold);
        // Applies the named style to the first occurrence of the styled part
        if (noScenesText != null) {
            if (styledPart != null && styleName != null) {
                // Example: if the styled part starts at 10 and is 8 characters long, the span runs
                // from 10 to 18.
                int start = noScenesText.indexOf(styledPart);
                int end = styledPart.length() + start;
                SpannableString styledText = new SpannableString(noScenesText);
                int style;
                // Style names map to StyleSpan codes: "bold" 1, "italic" 2, "boldItalic" 3, and
                // anything else 0.
                switch (styleName) {
                    case "bold":
                        style = 1;
                        break;
                    case "italic":
                        style = 2;
                        break;
                    case "boldItalic":
                        style = 3;
                        break;
                    default:
                        style = 0;
                        break;
                }
                styledText.setSpan(new StyleSpan(style), start, end, 17);
                noScenesMessage.setText(styledText);
            } else {
                noScenesMessage.setText(noScenesText);
            }
        }

        applyConfirmView.setTitleText(applyConfirmView.getResources().getString(R.string.action_confirmation_title));
        applyConfirmView.setDescriptionText(applyConfirmView.getResources().getString(R.string.apply_scene_override_mix_warning));
        applyConfirmView.setDismissListener(mApplyDismissListener);
        applyConfirmView.setConfirmListener(mApplyConfirmListener);
        saveConfirmView.setTitleText(saveConfirmView.getResources().getString(R.string.action_confirmation_title));
        saveConfirmView.setDismissListener(mSaveDismissListener);
        saveConfirmView.setConfirmListener(mSaveConfirmListener);
        // The new scene container uses index 2, whose handler checks the scene count before
        // choosing between two events.
        this.newSceneContainer.setOnClickListener(mCancelClickListener);
        maxScenesView.setTitleText(maxScenesView.getResources().getString(R.string.alert_title));
        maxScenesView.setDescriptionText(maxScenesView.getResources().getString(R.string.maximum_scene_limit_reached_message));
        maxScenesView.setConfirmListener(mMaxScenesConfirmListener);
        overrideConfirmView.setTitleText(overrideConfirmView.getResources().getString(R.string.action_confirmation_title));
        overrideConfirmView.setDismissListener(mOverrideDismissListener);
        overrideConfirmView.setConfirmListener(mOverrideConfirmListener);
        this.presetsContainer.setOnClickListener(mPresetsClickListener);
    }
    // Runs after both message branches above, so the view receives the final single-scene or
    // multiple-scenes text.
    if ((dirtyFlags & 0xe0L) != 0) {
        removeConfirmView.setDescriptionText(removeSceneMessage);
    }
    // Edit mode hides the scenes list, the new scene container and the presets container together.
    if ((dirtyFlags & 0xc2L) != 0) {
        ViewUtils.setVisible(scenesContainer, viewModelIsInEditModeNot);
        ViewUtils.setVisible(newSceneContainer, viewModelIsInEditModeNot);
        ViewUtils.setVisible(presetsContainer, viewModelIsInEditModeNot);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
        ViewUtils.setVisible(busyIndicator, viewModelIsBusyGet);
    }
    // Exactly one of the no-scenes message and the placeholder is visible, chosen by isSelectable.
    if ((dirtyFlags & 0xd0L) != 0) {
        ViewUtils.setVisible(this.mNoScenesMessage, viewModelIsSelectableNot);
        ViewUtils.setVisible(placeholderView, viewModelIsSelectableGet);
    }
    // Both confirmation texts follow selectedName: the save view gets the reset warning, and the
    // override view gets either the formatted or the zero-board warning.
    if ((dirtyFlags & 0xc4L) != 0) {
        saveConfirmView.setDescriptionText(resetSceneWarning);
        overrideConfirmView.setDescriptionText(overrideSceneWarning);
    }
  }

  @Override
  public void onIndexClicked(int i) {

    // Each case reads mViewModel once into a local and ignores the click when no presenter is set.
    switch(i) {
        // Override confirm sends updateEvent.
        case 9: {
            SceneListPresenter viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                    viewModel.navigationEvents.onNext(SceneListPresenter.updateEvent);
            }
            break;
        }
        // Save dismiss sends loadDoneEvent.
        case 5: {
            SceneListPresenter viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                    viewModel.navigationEvents.onNext(SceneListPresenter.loadDoneEvent);
            }
            break;
        }
        // Save confirm sends resetEvent.
        case 6: {
            SceneListPresenter viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                    viewModel.navigationEvents.onNext(SceneListPresenter.resetEvent);
            }
            break;
        }
        // The presets container sends editOnEvent.
        case 1: {
            SceneListPresenter viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                    viewModel.navigationEvents.onNext(SceneListPresenter.editOnEvent);
            }
            break;
        }
        // Max scenes confirm sends deleteDoneEvent.
        case 7: {
            SceneListPresenter viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                    viewModel.navigationEvents.onNext(SceneListPresenter.deleteDoneEvent);
            }
            break;
        }
        case 2: {
            SceneListPresenter viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                    // Fewer than 10 entries in scenes sends deleteEvent; otherwise maxScenesEvent
                    // is sent. For example, 9 scenes gives deleteEvent and 10 gives
                    // maxScenesEvent.
                    if (viewModel.scenes.size() < 10) {
                        viewModel.navigationEvents.onNext(SceneListPresenter.deleteEvent);
                        return;
                    }
                    viewModel.navigationEvents.onNext(SceneListPresenter.maxScenesEvent);
                    return;
            }
            break;
        }
        // Override dismiss sends cancelOverrideEvent.
        case 8: {
            SceneListPresenter viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                    viewModel.navigationEvents.onNext(SceneListPresenter.cancelOverrideEvent);
            }
            break;
        }
        // Apply dismiss sends selectResultEvent.
        case 10: {
            SceneListPresenter viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                    viewModel.navigationEvents.onNext(SceneListPresenter.selectResultEvent);
            }
            break;
        }
        // Remove confirm sends currentSceneEvent.
        case 4: {
            SceneListPresenter viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                    viewModel.navigationEvents.onNext(SceneListPresenter.currentSceneEvent);
            }
            break;
        }
        // Apply confirm sends selectEvent.
        case 11: {
            SceneListPresenter viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                    viewModel.navigationEvents.onNext(SceneListPresenter.selectEvent);
            }
            break;
        }
        // Remove dismiss sends sceneSetEvent.
        case 3: {
            SceneListPresenter viewModel = mViewModel;

            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);

            if (viewModelJavaLangObjectNull) {
                    viewModel.navigationEvents.onNext(SceneListPresenter.sceneSetEvent);
            }
            break;
        }
        // Indices without a listener above fall through without sending anything.
        default:
            break;
    }
  }
}
