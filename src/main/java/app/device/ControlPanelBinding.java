/*
 * Binds the control-panel layout to a SceneViewModel. The three channel views get the model's
 * spot-light controllers, the house-curve label and scene image follow observable state, and one
 * boolean overlay flag drives several views. A long of dirty bits records what changed:
 * setSceneViewModel, invalidateAll and observable callbacks through onFieldChange set the bits.
 * executeBindings takes and clears the bits under the lock, then updates only the views whose
 * masks overlap them. Clicks on the scene image and the two scene buttons come back through
 * onIndexClicked, which sends a navigation event or steps the house-curve setting.
 */
package app.device;

import kotlin.NoWhenBranchMatchedException;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.tooltips.ToolTipRelativeLayout;
import com.tellalin.honda.ui.view.channel.ChannelView;
import com.tellalin.honda.ui.view.toolbar.ToolbarView;
import com.tellalin.pro.mix.R;
import kotlin.jvm.internal.Intrinsics;

public final class ControlPanelBinding extends ChannelsBinding implements IndexClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Views that have an id but no binding are placed in slots 10 to 12 of the bindings array.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    private final CoordinatorLayout rootLayout;
    private final FrameLayout previousSceneButton;
    private final FrameLayout nextSceneButton;
    private final View.OnClickListener nextSceneListener;
    private final View.OnClickListener sceneClickListener;
    private final View.OnClickListener previousSceneListener;
    /**
     * Bits: 1 overlay flag changed, 2 house curve changed, 4 selection state changed, 8 new
     * SceneViewModel, 16 full rebind. The field starts with every bit set; the constructor's
     * invalidateAll narrows it to 16.
     */
    private long dirtyFlags = -1L;

    static {
        ControlPanelBinding.VIEWS_WITH_IDS.put(R.id.scenes_button_guideline, 10);
        ControlPanelBinding.VIEWS_WITH_IDS.put(R.id.house_curve_guideline, 11);
        ControlPanelBinding.VIEWS_WITH_IDS.put(R.id.tooltip_layout, 12);
    }

    public ControlPanelBinding(DataBindingComponent bindingComponent, View root) {
        // 13 slots: 0 is the root, 1 to 9 are the bound views, and 10 to 12 are the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, ControlPanelBinding.INCLUDES, ControlPanelBinding.VIEWS_WITH_IDS));
    }

    private ControlPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ChannelView) bindings[1], (ChannelView) bindings[2], (ChannelView) bindings[3], (LinearLayout) bindings[5], (Guideline) bindings[11], (TextView) bindings[7], (ImageView) bindings[4], (Guideline) bindings[10], (ToolbarView) bindings[9], (ToolTipRelativeLayout) bindings[12]);
        this.channelOne.setTag(null);
        this.channelTwo.setTag(null);
        this.channelThree.setTag(null);
        this.sceneContainer.setTag(null);
        this.houseCurveName.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.previousSceneButton = (FrameLayout) bindings[6];
        this.previousSceneButton.setTag(null);
        this.nextSceneButton = (FrameLayout) bindings[8];
        this.nextSceneButton.setTag(null);
        this.sceneImage.setTag(null);
        this.toolbar.setTag(null);
        this.setRootTag(root);
        // These ids pick the branch in onIndexClicked: 1 for the scene image, 2 for the previous
        // button and 3 for the next button.
        this.nextSceneListener = new IndexClickListener(this, 3);
        this.sceneClickListener = new IndexClickListener(this, 1);
        this.previousSceneListener = new IndexClickListener(this, 2);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 16 is set. Every mask tested in executeBindings (24, 25, 26, 28 and 16)
            // includes it, so the first pass binds everything and attaches the click listeners,
            // which no other bit does.
            this.dirtyFlags = 16;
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
    public final void setSceneViewModel(SceneViewModel sceneViewModel) {
        this.sceneViewModel = sceneViewModel;
        synchronized (this) {
            // Bit 8 is part of every data mask, so a new model refreshes the overlay, house curve,
            // spot lights and scene image together.
            this.dirtyFlags |= 8;
        }

        this.notifyPropertyChanged(BR.sceneViewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 overlay flag,
        // 1 house curve, 2 selection state. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0: {
                return this.markChannelOneChanged(fieldId);
            }
            case 1: {
                return this.markChannelTwoChanged(fieldId);
            }
            case 2: {
                return this.markChannelThreeChanged(fieldId);
            }
        }
        return false;
    }

    private boolean markChannelOneChanged(int fieldId) {
        boolean changed = false;
        // Only fieldId 0, a change to the whole observable, counts; any other id leaves the flags
        // alone and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }

            changed = true;
        }

        return changed;
    }

    private boolean markChannelTwoChanged(int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 feeds the house-curve mask 26.
                this.dirtyFlags |= 2;
            }

            changed = true;
        }

        return changed;
    }

    private boolean markChannelThreeChanged(int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 4 feeds the scene-image mask 28.
                this.dirtyFlags |= 4;
            }

            changed = true;
        }

        return changed;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // The model is read once, so every step below sees the same model even if
        // setSceneViewModel runs meanwhile.
        SceneViewModel viewModel = this.sceneViewModel;
        boolean needsOverlay = false;
        SceneState sceneState = null;
        ChannelSelection houseCurve;
        ChannelKnobController spotLight3;
        ChannelKnobController spotLight2;
        ChannelKnobController spotLight1;
        // 31 covers every bit. With no bit set, nothing is re-registered and every view update
        // below is skipped.
        if ((flags & 31) != 0) {
            if ((flags & 25) != 0) {
                ObservableState<Boolean> needsOverlayState = viewModel != null ? viewModel.needsOverlay : null;
                // Registering slot 0 routes later changes of this observable to onFieldChange with
                // id 0; passing null drops the old registration when there is no model.
                this.updateRegistration(0, needsOverlayState);
                // safeUnbox turns a missing value into false.
                needsOverlay = ViewDataBinding.safeUnbox(needsOverlayState != null ? needsOverlayState.get() : null);
            }

            if ((flags & 26) != 0) {
                ObservableState<ChannelSelection> houseCurveState = viewModel != null ? viewModel.houseCurveSetting : null;
                this.updateRegistration(1, houseCurveState);
                if (houseCurveState != null) {
                    houseCurve = houseCurveState.get();
                } else {
                    houseCurve = null;
                }
            } else {
                houseCurve = null;
            }

            // The controllers are plain fields, not observables, so they refresh only on bit 8 or
            // 16 (mask 24).
            if ((flags & 24) != 0 && viewModel != null) {
                spotLight3 = viewModel.spotLight3;
                spotLight2 = viewModel.spotLight2;
                spotLight1 = viewModel.spotLight1;
            } else {
                spotLight3 = null;
                spotLight2 = null;
                spotLight1 = null;
            }

            if ((flags & 28) != 0) {
                ObservableState<SceneState> sceneStateHolder = viewModel != null ? viewModel.selectionState : null;
                this.updateRegistration(2, sceneStateHolder);
                if (sceneStateHolder != null) {
                    sceneState = sceneStateHolder.get();
                }
            }
        } else {
            houseCurve = null;
            spotLight3 = null;
            spotLight2 = null;
            spotLight1 = null;
        }

        if ((flags & 25) != 0) {
            this.channelOne.setNeedsOverlay(needsOverlay);
            this.channelTwo.setNeedsOverlay(needsOverlay);
            this.channelThree.setNeedsOverlay(needsOverlay);
            ViewUtils.updateAlpha(this.sceneContainer, needsOverlay);
            ViewUtils.updateAlpha(this.sceneImage, needsOverlay);
            ViewUtils.updateAlpha(this.toolbar, needsOverlay);
        }

        if ((flags & 24) != 0) {
            this.channelOne.setViewModel(spotLight1);
            this.channelTwo.setViewModel(spotLight2);
            this.channelThree.setViewModel(spotLight3);
        }

        if ((flags & 26) != 0) {
            TextView nameView = this.houseCurveName;
            Intrinsics.checkParameterIsNotNull(nameView, "$this$setText");
            // houseCurve must be non-null by this point; the check rejects null before the switch
            // runs.
            Intrinsics.checkParameterIsNotNull(houseCurve, "houseCurveSetting");
            // OFF and NONE keep this flat label. For example, MUSIC selects house_curve_name_dj
            // and SPEECH selects house_curve_name_voice.
            int textRes = R.string.house_curve_name_flat;
            switch (houseCurve) {
                case OFF:
                case NONE:
                    break;
                case LIVE:
                    textRes = R.string.house_curve_name_live;
                    break;
                case MUSIC:
                    textRes = R.string.house_curve_name_dj;
                    break;
                case SPEECH:
                    textRes = R.string.house_curve_name_voice;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            nameView.setText(textRes);
        }

        // Listeners are attached only on the full rebind; later partial rebinds leave them in
        // place.
        if ((flags & 16) != 0) {
            this.previousSceneButton.setOnClickListener(this.previousSceneListener);
            this.nextSceneButton.setOnClickListener(this.nextSceneListener);
            this.sceneImage.setOnClickListener(this.sceneClickListener);
            ViewUtils.updateAlphaOnPress(this.sceneImage);
        }

        if ((flags & 28) != 0) {
            ImageView imageView = this.sceneImage;
            Intrinsics.checkParameterIsNotNull(imageView, "$this$setSceneImage");
            // A null selection state leaves the current image untouched.
            if (sceneState != null) {
                int imageRes;
                switch (sceneState) {
                    case SELECTED:
                        imageRes = R.drawable.ic_scenes;
                        break;
                    case NOT_SELECTED:
                        imageRes = R.drawable.ic_scenes_unselected;
                        break;
                    case MODIFIED:
                        imageRes = R.drawable.ic_scenes_modified;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                imageView.setImageResource(imageRes);
            }
        }
    }

    @Override
    public final void onIndexClicked(int id) {
        // 1: scene image, 2: previous house curve, 3: next house curve
        switch (id) {
            case 1: {
                SceneViewModel viewModel = this.sceneViewModel;
                // With no model bound, the click is ignored.
                if (!(viewModel != null)) {
                    break;
                }

                PresentationLog.getLogger().debug("onSceneClicked");
                viewModel.navigationEvents.onNext(SceneViewModel.SCENE_ID);
                return;
            }
            case 2: {
                SceneViewModel viewModel = this.sceneViewModel;
                if (!(viewModel != null)) {
                    return;
                }

                ObservableState houseCurveState = viewModel.houseCurveSetting;
                Enum current = viewModel.houseCurveSetting.get();
                // The highest ordinal of ChannelSelection, passed to Utils.cycleEnum along with
                // the current value and false.
                int lastIndex = ChannelSelection.values().length - 1;
                Intrinsics.checkParameterIsNotNull(current, "$this$previous");
                // The result is written back to houseCurveSetting, the observable this binding
                // registers at slot 1.
                houseCurveState.set(Utils.cycleEnum(current, false, lastIndex));
                return;
            }
            case 3: {
                SceneViewModel viewModel = this.sceneViewModel;
                if (!(viewModel != null)) {
                    break;
                }

                // Same flow as the previous-button branch, but the new value comes from
                // Utils.nextEnum.
                viewModel.houseCurveSetting.set(Utils.nextEnum(viewModel.houseCurveSetting.get(), ChannelSelection.values().length - 1));
                return;
            }
            default: {
                break;
            }
        }
    }
}
