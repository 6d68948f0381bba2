/*
 * Binds a channel control panel layout to a ChannelKnobController. Seven observable states from
 * the view model are registered in slots 0 to 6. Each change to them, each setter call and each
 * full invalidation sets a bit in mDirtyFlags and requests a rebind. executeBindings takes and
 * clears those bits, reads only the states whose bits are set, and updates parameter selection
 * styles, the mute-driven reverb indicator, the slice background, spotlight dimming, the toggle
 * and the tone-match text. Clicks on the parameter views come back through ItemClickListener ids
 * and go to the view model, and a long press on the reverb view flips the mute state.
 */
package app.device;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tellalin.honda.ui.view.KnobView;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements both click handler interfaces so the listeners built in the constructor call back
 * into onItemClick and onItemLongClick on this same binding.
 */
public final class ControlPanelBinding2 extends BaseControlPanelBinding implements ItemClickListener.ItemClickHandler, ItemLongClickListener.ItemLongClickHandler {

    /**
     * No included layouts, so mapBindings resolves only views of this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 11 to 21 of the array that mapBindings fills. The private
     * constructor reads those slots by the same numbers, for example slot 18 as the KnobView.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_position_guideline, 11);
        sViewsWithIds.put(R.id.parameters_position_guideline, 12);
        sViewsWithIds.put(R.id.volume_bottom_separator, 13);
        sViewsWithIds.put(R.id.treble_bottom_separator, 14);
        sViewsWithIds.put(R.id.bass_bottom_separator, 15);
        sViewsWithIds.put(R.id.reverb_button_placement_for_mute_indicator, 16);
        sViewsWithIds.put(R.id.knob_Start_guideline, 17);
        sViewsWithIds.put(R.id.knob, 18);
        sViewsWithIds.put(R.id.tone_match_left_margin_percent, 19);
        sViewsWithIds.put(R.id.tone_match_right_margin_percent, 20);
        sViewsWithIds.put(R.id.end_position_guideline, 21);
    }

    /**
     * Each click listener carries the id that onItemClick switches on: volume 1, treble 2, bass 3,
     * reverb 4, tone match 6.
     */
    private final View.OnClickListener trebleClickListener;
    private final View.OnClickListener volumeClickListener;
    private final View.OnClickListener reverbClickListener;
    private final View.OnClickListener bassClickListener;
    private final View.OnClickListener toneMatchClickListener;
    /**
     * executeBindings attaches this listener to reverbView, so a long press on the reverb view
     * reaches onItemLongClick and toggles mute.
     */
    private final View.OnLongClickListener toneMatchLongClickListener;

    /**
     * Taken from slot 1. executeBindings picks its background from the channel name.
     */
    private final View cardSliceView;

    /**
     * Inverse binding for the toggle button. It copies the checked state back into
     * viewModel.toggleState and does nothing when the view model or that state is null. It is
     * attached only on a pass where bit 0x200 is set.
     */
    private InverseBindingListener toggleListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            boolean checked = toggleButton.isChecked();
            ChannelKnobController viewModel = ControlPanelBinding2.this.viewModel;
            if (viewModel != null) {
                ObservableState<Boolean> observableState = viewModel.toggleState;
                if (observableState != null) {

                    observableState.set(checked);
                }
            }
        }
    };

    // views
    private final ConstraintLayout rootLayout;

    /**
     * Pending-change bits. 0x1 to 0x40 stand for the observables in slots 0 to 6, 0x80 for
     * toneMatchActive, 0x100 for viewModel and 0x200 for a full invalidation. The value is -1,
     * with all bits set, until the constructor's invalidateAll replaces it with 0x200. Every
     * access is guarded by synchronized (this).
     */
    private long mDirtyFlags = -1L;

    public ControlPanelBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 22-slot array of views found under root; slots 11 to 21 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ControlPanelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view that mapBindings placed in that slot, since a wrong index
        // fails with a ClassCastException during inflation. The argument order must follow the
        // base constructor's parameters.
        super(bindingComponent, root, (View) bindings[15], (TextView) bindings[5], (TextView) bindings[2], (Guideline) bindings[21], (KnobView) bindings[18], (View) bindings[17], (ToggleButton) bindings[8], (View) bindings[12], (TextView) bindings[7], (TextView) bindings[16], (View) bindings[6], (Guideline) bindings[11], (Button) bindings[10], (ImageView) bindings[9], (Guideline) bindings[19], (Guideline) bindings[20], (View) bindings[14], (TextView) bindings[4], (View) bindings[13], (TextView) bindings[3]);
        // Clears the tag on each bound view once mapping has located it.
        this.bassView.setTag(null);
        this.sliceTextView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardSliceView = (View) bindings[1];
        this.cardSliceView.setTag(null);
        this.toggleButton.setTag(null);
        this.reverbView.setTag(null);
        this.reverbIndicator.setTag(null);
        this.toneMatchView.setTag(null);
        this.primaryChannelView.setTag(null);
        this.trebleView.setTag(null);
        this.volumeView.setTag(null);
        setRootTag(root);

        // These ids must match the cases in onItemClick. No listener is built with id 5, and its
        // case does nothing.
        this.toneMatchClickListener = new ItemClickListener(this, 6);
        this.trebleClickListener = new ItemClickListener(this, 2);
        this.toneMatchLongClickListener = new ItemLongClickListener(this);
        this.volumeClickListener = new ItemClickListener(this, 1);
        this.reverbClickListener = new ItemClickListener(this, 4);
        this.bassClickListener = new ItemClickListener(this, 3);
        // Leaves only bit 0x200 pending, so the first executeBindings wires the listeners and
        // evaluates every section.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Assigns rather than ORs. Bit 0x200 is part of every 0x3xx mask checked in
        // executeBindings, so all sections rerun, and it alone triggers listener wiring.
        synchronized (this) {
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void setToneMatchActive(Boolean toneMatchActive) {
        // Bit 0x80 appears only in the 0x3c0 mask, so changing this flag reruns the spotlight and
        // overlay section and nothing else.
        this.toneMatchActive = toneMatchActive;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.toneMatchActive);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(ChannelKnobController viewModel) {
        // Bit 0x100 is in every 0x3xx mask, so a new view model rereads all seven observables and
        // moves each registration slot to the new instance. Listeners are not rewired, because
        // they read viewModel at click time.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeField0(fieldId);
            case 1:
                return onChangeField1(fieldId);
            case 2:
                return onChangeField2(fieldId);
            case 3:
                return onChangeField3(fieldId);
            case 4:
                return onChangeField4(fieldId);
            case 5:
                return onChangeField5(fieldId);
            case 6:
                return onChangeField6(fieldId);
        }
        return false;
    }

    /**
     * Each onChangeField method sets the bit 1 << slot only when fieldId equals BR._all. Any other
     * fieldId is ignored and returns false.
     */
    private boolean onChangeField0(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is in both the 0x302 and 0x306 masks, so a change in reverb availability updates
     * reverbView and, while muted, the reverb indicator.
     */
    private boolean onChangeField1(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 feeds the 0x306 mask, which recomputes the muted flag and the reverb indicator.
     */
    private boolean onChangeField2(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 reaches only the 0x308 section, which sets the slice text and the card background.
     */
    private boolean onChangeField3(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 is covered only by the 0x310 mask, which drives all four parameter selections and
     * their text styles.
     */
    private boolean onChangeField4(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeField5(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 is in both the 0x340 and 0x3c0 masks, so a spotlight change refreshes the slice
     * text selection and the overlay dimming.
     */
    private boolean onChangeField6(int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes the bits and clears them under the lock. A change arriving during this pass then
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean toneMatchActive = this.toneMatchActive;
        ChannelKnobController viewModel = this.viewModel;
        // Only the overlay section reads this value. safeUnbox turns a null Boolean into false.
        boolean toneMatchActiveValue = (dirtyFlags & 0x3c0L) != 0L ? safeUnbox(toneMatchActive) : false;
        Boolean reverbAvailableValue;
        boolean reverbAvailable;
        boolean muted;
        String channelName;
        boolean trebleSelected;
        boolean trebleSelectedValue;
        boolean bassSelectedValue;
        boolean reverbSelectedValue;
        boolean volumeSelectedValue;
        boolean bassSelected;
        boolean spotLightOn;
        boolean reverbSelected;
        boolean isPrimaryChannel;
        boolean toggleChecked;
        boolean volumeSelected;
        ObservableState<Boolean> reverbAvailableState;
        InputType eqPreset;
        // 0x3ff covers every bit that a setter, an observable or invalidateAll can store, so the
        // else branch runs only on a pass with nothing pending.
        if ((dirtyFlags & 0x3ffL) != 0L) {
            // Every section follows one pattern. When its own bit, 0x100 or 0x200 is set, it
            // fetches the observable from the view model, re-registers it in its slot (null
            // unregisters) and reads its value. Otherwise the local keeps a default that the later
            // sections, which test the same mask, do not use.
            if ((dirtyFlags & 0x301L) != 0L) {
                ObservableState<InputType> eqPresetState;
                if (viewModel != null) {
                    eqPresetState = viewModel.eqPreset;
                } else {
                    eqPresetState = null;
                }
                updateRegistration(0, eqPresetState);
                if (eqPresetState != null) {
                    eqPreset = eqPresetState.get();
                } else {
                    eqPreset = null;
                }
            } else {
                eqPreset = null;
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                if (viewModel != null) {
                    reverbAvailableState = viewModel.reverbAvailable;
                } else {
                    reverbAvailableState = null;
                }
                updateRegistration(1, reverbAvailableState);
                if (reverbAvailableState != null) {
                    reverbAvailableValue = reverbAvailableState.get();
                } else {
                    reverbAvailableValue = null;
                }
                reverbAvailable = safeUnbox(reverbAvailableValue);
            } else {
                reverbAvailable = false;
                reverbAvailableState = null;
                reverbAvailableValue = null;
            }
            if ((dirtyFlags & 0x306L) != 0L) {
                ObservableState<Boolean> muteState;
                if (viewModel != null) {
                    muteState = viewModel.muteState;
                } else {
                    muteState = null;
                }
                updateRegistration(2, muteState);
                muted = safeUnbox(muteState != null ? muteState.get() : null);
                // Records the result in the local copy as derived bit 0x80000 when muted or
                // 0x40000 when not. The block after these sections re-reads reverb availability
                // only when 0x80000 is set.
                if ((dirtyFlags & 0x306L) != 0L) {
                    if (muted) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
            } else {
                muted = false;
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                ObservableState<String> channelNameState;
                if (viewModel != null) {
                    channelNameState = viewModel.channelName;
                } else {
                    channelNameState = null;
                }
                updateRegistration(3, channelNameState);
                if (channelNameState != null) {
                    channelName = channelNameState.get();
                } else {
                    channelName = null;
                }
            } else {
                channelName = null;
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                ObservableState<ChannelParameterType2> lastSelectedParameterState;
                if (viewModel != null) {
                    lastSelectedParameterState = viewModel.lastSelectedParameter;
                } else {
                    lastSelectedParameterState = null;
                }
                updateRegistration(4, lastSelectedParameterState);
                ChannelParameterType2 lastSelectedParameter;
                if (lastSelectedParameterState != null) {
                    lastSelectedParameter = lastSelectedParameterState.get();
                } else {
                    lastSelectedParameter = null;
                }
                // At most one of these is true; all four are false when the state or its value is
                // null.
                trebleSelected = ChannelParameterType2.TREBLE == lastSelectedParameter;
                bassSelected = ChannelParameterType2.BASS == lastSelectedParameter;
                reverbSelected = ChannelParameterType2.REVERB == lastSelectedParameter;
                volumeSelected = ChannelParameterType2.VOLUME == lastSelectedParameter;
                trebleSelectedValue = safeUnbox(Boolean.valueOf(trebleSelected));
                bassSelectedValue = safeUnbox(Boolean.valueOf(bassSelected));
                reverbSelectedValue = safeUnbox(Boolean.valueOf(reverbSelected));
                volumeSelectedValue = safeUnbox(Boolean.valueOf(volumeSelected));
                // Each parameter sets either a selected bit (bass 0x800, treble 0x2000, volume
                // 0x8000, reverb 0x20000) or an unselected bit (0x400, 0x1000, 0x4000, 0x10000).
                // The style lookups after these sections test these two groups.
                if ((dirtyFlags & 0x310L) != 0L) {
                    dirtyFlags |= trebleSelectedValue ? 8192L : 4096L;
                }
                if ((dirtyFlags & 0x310L) != 0L) {
                    dirtyFlags |= bassSelectedValue ? 2048L : 1024L;
                }
                if ((dirtyFlags & 0x310L) != 0L) {
                    dirtyFlags |= reverbSelectedValue ? 131072L : 65536L;
                }
                if ((dirtyFlags & 0x310L) != 0L) {
                    dirtyFlags |= volumeSelectedValue ? 32768L : 16384L;
                }
            } else {
                volumeSelected = false;
                bassSelected = false;
                trebleSelectedValue = false;
                bassSelectedValue = false;
                trebleSelected = false;
                reverbSelectedValue = false;
                volumeSelectedValue = false;
                reverbSelected = false;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                ObservableState<Boolean> toggleState;
                if (viewModel != null) {
                    toggleState = viewModel.toggleState;
                } else {
                    toggleState = null;
                }
                updateRegistration(5, toggleState);
                toggleChecked = safeUnbox(toggleState != null ? toggleState.get() : null);
            } else {
                toggleChecked = false;
            }
            if ((dirtyFlags & 0x300L) != 0L) {
                // isPrimaryChannel is a plain field, not an observable. It is re-read only when
                // the view model is set or everything is invalidated (mask 0x300).
                isPrimaryChannel = safeUnbox(Boolean.valueOf(viewModel != null ? viewModel.isPrimaryChannel : false));
            } else {
                isPrimaryChannel = false;
            }
            // Because 0x3c0 includes bit 0x80, spotLightState is also re-read and re-registered
            // whenever toneMatchActive changes.
            if ((dirtyFlags & 0x3c0L) != 0L) {
                ObservableState<Boolean> spotLightState;
                if (viewModel != null) {
                    spotLightState = viewModel.spotLightState;
                } else {
                    spotLightState = null;
                }
                updateRegistration(6, spotLightState);
                spotLightOn = safeUnbox(spotLightState != null ? spotLightState.get() : null);
            } else {
                spotLightOn = false;
            }
        } else {
            reverbSelected = false;
            bassSelected = false;
            volumeSelected = false;
            spotLightOn = false;
            channelName = null;
            trebleSelectedValue = false;
            eqPreset = null;
            muted = false;
            bassSelectedValue = false;
            toggleChecked = false;
            trebleSelected = false;
            reverbSelectedValue = false;
            volumeSelectedValue = false;
            reverbAvailableValue = null;
            reverbAvailable = false;
            reverbAvailableState = null;
            isPrimaryChannel = false;
        }
        // While muted, the reverb indicator also depends on the reverb availability.
        if ((dirtyFlags & 0x80000L) != 0L) {
            // If the state is now null, the value read in the 0x302 branch is kept. When that
            // branch did not run, that value is null and unboxes to false.
            if (viewModel != null) {
                reverbAvailableState = viewModel.reverbAvailable;
            }
            updateRegistration(1, reverbAvailableState);
            reverbAvailable = safeUnbox(reverbAvailableState != null ? reverbAvailableState.get() : reverbAvailableValue);
        }
        int selectedStyle;
        // 0x2a800 is the union of the four selected bits, so the selected style is loaded only if
        // some parameter is selected. 0x15400 does the same for the unselected bits.
        if ((dirtyFlags & 0x2a800L) != 0L) {
            selectedStyle = R.style.ChannelParameterSelected;
        } else {
            selectedStyle = 0;
        }
        int defaultStyle;
        if ((dirtyFlags & 0x15400L) != 0L) {
            defaultStyle = R.style.ChannelParameter;
        } else {
            defaultStyle = 0;
        }
        int bassStyle;
        int trebleStyle;
        int volumeStyle;
        int reverbStyle;
        // Worked case: with lastSelectedParameter BASS, bit 0x800 sets selectedStyle, and bits
        // 0x1000, 0x4000 and 0x10000 set defaultStyle. Bass then gets ChannelParameterSelected,
        // while treble, volume and reverb get ChannelParameter.
        if ((dirtyFlags & 0x310L) != 0L) {
            bassStyle = bassSelectedValue ? selectedStyle : defaultStyle;
            trebleStyle = trebleSelectedValue ? selectedStyle : defaultStyle;
            volumeStyle = volumeSelectedValue ? selectedStyle : defaultStyle;
            reverbStyle = reverbSelectedValue ? selectedStyle : defaultStyle;
        } else {
            reverbStyle = 0;
            trebleStyle = 0;
            bassStyle = 0;
            volumeStyle = 0;
        }
        // With muted and reverbAvailable both true, the indicator is activated; with muted false
        // it is not. The result is written only on passes where muteChanged is true.
        boolean muteChanged = (dirtyFlags & 0x306L) != 0L;
        boolean reverbIndicatorActive;
        if (muteChanged && muted) {
            reverbIndicatorActive = reverbAvailable;
        } else {
            reverbIndicatorActive = false;
        }
        Integer sliceIndex = null;
        // Listeners are wired only on a full invalidation pass, not on every pass. The toggle's
        // alpha press feedback is set up here too.
        if ((dirtyFlags & 0x200L) != 0L) {
            this.bassView.setOnClickListener(this.bassClickListener);
            ViewUtils.updateAlphaOnPress(this.toggleButton);
            // Passes only the inverse listener and no checked-change listener, so user toggles
            // reach the view model through toggleListener.
            CompoundButtonBindingAdapter.setListeners(this.toggleButton, null, this.toggleListener);
            this.reverbView.setOnClickListener(this.reverbClickListener);
            this.reverbView.setOnLongClickListener(this.toneMatchLongClickListener);
            this.toneMatchView.setOnClickListener(this.toneMatchClickListener);
            this.trebleView.setOnClickListener(this.trebleClickListener);
            this.volumeView.setOnClickListener(this.volumeClickListener);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            ViewUtils.setSelectedState(this.bassView, bassSelected);
            ViewUtils.setSelectedState(this.reverbView, reverbSelected);
            ViewUtils.setSelectedState(this.reverbIndicator, reverbSelected);
            ViewUtils.setSelectedState(this.trebleView, trebleSelected);
            ViewUtils.setSelectedState(this.volumeView, volumeSelected);
            // Selection state is applied on every SDK. setTextAppearance(int) exists only from API
            // 23, so older devices get no style change.
            if (ViewDataBinding.getBuildSdkInt() >= 23) {
                this.bassView.setTextAppearance(bassStyle);
                this.reverbView.setTextAppearance(reverbStyle);
                this.trebleView.setTextAppearance(trebleStyle);
                this.volumeView.setTextAppearance(volumeStyle);
            }
        }
        // Uses 0x340 instead of 0x3c0, so a toneMatchActive change leaves the slice text selection
        // alone.
        if ((dirtyFlags & 0x340L) != 0L) {
            ViewUtils.setSelectedState(this.sliceTextView, spotLightOn);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            TextViewBindingAdapter.setText(this.sliceTextView, channelName);
            View sliceView = this.cardSliceView;
            Intrinsics.checkNotNullParameter(sliceView, "$this$cardSliceBackground");
            // A non-null channel name is parsed as an int. Worked values: "1" gives the left
            // background, "2" the center and "3" the right. Null or any other number gives
            // resource 0, which clears the background.
            if (channelName != null) {
                sliceIndex = Integer.parseInt(channelName);
            }
            // The slice number picks the left, center or right card background.
            sliceView.setBackgroundResource(sliceIndex == null || sliceIndex.intValue() != 1
                    ? sliceIndex == null || sliceIndex.intValue() != 2
                    ? sliceIndex == null || sliceIndex.intValue() != 3 ? 0 : R.drawable.control_panel_bg_card_slice_right
                    : R.drawable.control_panel_bg_card_slice_center : R.drawable.control_panel_bg_card_slice_left);
        }
        if ((dirtyFlags & 0x3c0L) != 0L) {
            ViewGroup overlayRoot = this.rootLayout;
            Intrinsics.checkNotNullParameter(overlayRoot, "$this$spotLightOverlay");
            // Three cases. With the spotlight on, every child is dimmed except the exceptions
            // below. With the spotlight off and tone match inactive, the root and every child are
            // undimmed. With the spotlight off and tone match active, only the root is dimmed.
            if (spotLightOn) {
                // Only the spotlighted children and the knob stay undimmed.
                ViewUtils.setDimmed((View) overlayRoot, false);
                int childCount = overlayRoot.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = overlayRoot.getChildAt(index);
                    if (spotLightOn) {
                        Intrinsics.checkNotNullExpressionValue(child, "child");
                        if (Intrinsics.areEqual(child.getTag(), "isSelectedForSpotLight") || child instanceof KnobView) {
                            ViewUtils.setDimmed(child, false);
                            continue;
                        }
                    }
                    Intrinsics.checkNotNullExpressionValue(child, "child");
                    ViewUtils.setDimmed(child, true);
                }
            } else if (!toneMatchActiveValue) {
                ViewUtils.setDimmed((View) overlayRoot, false);
                int childCount = overlayRoot.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    View child = overlayRoot.getChildAt(index);
                    Intrinsics.checkNotNullExpressionValue(child, "this.getChildAt(i)");
                    ViewUtils.setDimmed(child, false);
                }
            } else {
                // Children keep whatever dimming an earlier pass gave them.
                ViewUtils.setDimmed((View) overlayRoot, true);
            }
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            // Pushes toggleState into the button. A null view model or state unchecks it through
            // safeUnbox.
            CompoundButtonBindingAdapter.setChecked(this.toggleButton, toggleChecked);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            // reverbView is activated whenever reverb is available, whatever the mute state.
            ViewUtils.setActivated(this.reverbView, reverbAvailable);
        }
        if (muteChanged) {
            ViewUtils.setActivated(this.reverbIndicator, reverbIndicatorActive);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            TextView toneMatchText = this.toneMatchView;
            Intrinsics.checkNotNullParameter(toneMatchText, "$this$setText");
            int toneMatchTextRes;
            if (eqPreset != null) {
                // MIC and INST get their own labels; every other preset, and a null preset, show
                // the off label.
                switch (eqPreset) {
                    case MIC: {
                        toneMatchTextRes = R.string.tone_match_state_mic;
                        break;
                    }
                    case INST: {
                        toneMatchTextRes = R.string.tone_match_state_inst;
                        break;
                    }
                    default: {
                        toneMatchTextRes = R.string.tone_match_state_off;
                        break;
                    }
                }
            } else {
                toneMatchTextRes = R.string.tone_match_state_off;
            }
            toneMatchText.setSelected(eqPreset != InputType.OFF);
            toneMatchText.setText(toneMatchTextRes);
        }
        if ((dirtyFlags & 0x300L) != 0L) {
            // The tone match view and the primary channel marker are both activated only for the
            // primary channel.
            ViewUtils.setActivated(this.toneMatchView, isPrimaryChannel);
            ViewUtils.setActivated(this.primaryChannelView, isPrimaryChannel);
        }
    }

    @Override
    public final void onItemClick(int i, View view) {
        // The id comes from the listener built in the constructor. Every case does nothing when
        // there is no view model.
        switch (i) {
            case 1:
                if (viewModel != null) {
                    viewModel.selectParameter(ChannelParameterType2.VOLUME);
                    return;
                }
                return;
            case 2:
                if (viewModel != null) {
                    viewModel.selectParameter(ChannelParameterType2.TREBLE);
                    return;
                }
                return;
            case 3:
                if (viewModel != null) {
                    viewModel.selectParameter(ChannelParameterType2.BASS);
                    return;
                }
                return;
            case 4:
                if (viewModel != null) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    ToolTipEvents.Dispatcher companion = ToolTipEvents.companion;
                    // Dispatches a tooltip event for the clicked view, then selects REVERB in the
                    // same way as the other parameter cases.
                    ToolTipEvents.Dispatcher.dispatch(ToolTipEvents.getToolTipId1(), view);
                    ChannelParameterType2 channelParameterType2 = ChannelParameterType2.REVERB;
                    viewModel.selectParameter(channelParameterType2);
                    return;
                }
                return;
            case 5:
                break;
            case 6:
                if (viewModel != null) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    ToolTipEvents.Dispatcher companion2 = ToolTipEvents.companion;
                    ToolTipEvents.Dispatcher.dispatch(ToolTipEvents.getToolTipId4(), view);
                    // Dispatches its own tooltip event, then passes the current preset and the
                    // number of InputType constants to Utils.nextEnum and stores the result back
                    // in eqPreset.
                    ObservableState<InputType> observableState = viewModel.eqPreset;
                    InputType eqPresetGetEnum = observableState.get();
                    InputType[] values = InputType.values();
                    observableState.set(Utils.nextEnum(eqPresetGetEnum, values.length));
                    return;
                }
                return;
            default:
        }
    }

    @Override
    public final boolean onItemLongClick(View view) {
        ChannelKnobController viewModel = this.viewModel;
        boolean handled = false;
        if (viewModel != null) {
            Intrinsics.checkNotNullParameter(view, "view");
            ToolTipEvents.Dispatcher companion = ToolTipEvents.companion;
            ToolTipEvents.Dispatcher.dispatch(ToolTipEvents.getToolTipId2(), view);
            ObservableState<Boolean> observableState = viewModel.muteState;
            observableState.set(Boolean.valueOf(!observableState.get().booleanValue()));
            handled = true;
        }
        return handled;
    }
}
