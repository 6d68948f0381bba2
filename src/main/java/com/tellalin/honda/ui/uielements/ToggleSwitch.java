/*
 * Wraps an inflated switch and progress bar in a ConstraintLayout, tints the switch, and ties it
 * to a ToggleViewModel through the layout's binding. When the user flips the switch, the wrapped
 * listener ignores states that already match the view model's toggleState. Any other change is
 * first written to the view model and then passed on to the caller's listener. Click listeners and
 * clickability are applied to both the container and the inner switch, so a tap on either reaches
 * the same handler.
 */
package com.tellalin.honda.ui.uielements;

import com.tellalin.pro.mix.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.device.ToggleSwitchBinding;
import app.device.ToggleViewModel;
import app.device.UiLog;

public final class ToggleSwitch extends ConstraintLayout {
    private final ToggleSwitchBinding binding;

    private final SwitchCompat switchWidget;

    private final ProgressBar spinner;

    public ToggleSwitch(Context context) {
        this(context, null, 0, 6, null);
    }

    public ToggleSwitch(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public ToggleSwitch(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The layout is inflated unattached and then added at the end with explicit params, so the
        // inflated root's own layout params are not used.
        ToggleSwitchBinding inflatedBinding = (ToggleSwitchBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.toggle_switch, this, false);
        this.binding = inflatedBinding;
        this.switchWidget = inflatedBinding.toggle;
        this.spinner = inflatedBinding.progressBar;
        // Transparent track in every state, white thumb
        ColorStateList colorStateList = new ColorStateList(new int[][]{new int[]{16842912}, new int[]{16842910}}, new int[]{ContextCompat.getColor(context, 17170445), ContextCompat.getColor(context, 17170445)});
        ColorStateList colorStateList2 = new ColorStateList(new int[][]{new int[]{16842910}}, new int[]{ContextCompat.getColor(context, R.color.white)});
        switchWidget.setTrackTintList(colorStateList);
        switchWidget.setThumbTintList(colorStateList2);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // A value of 0 is the parent id, so pinning all four edges centres the wrap_content root
        // inside this view.
        layoutParams.leftToLeft = 0;
        layoutParams.rightToRight = 0;
        layoutParams.topToTop = 0;
        layoutParams.bottomToBottom = 0;
        addView(inflatedBinding.getRoot(), layoutParams);
    }

    public final ToggleSwitchBinding getBinding$ui_productionRelease() {
        return this.binding;
    }

    public final SwitchCompat getSwitch() {
        return this.switchWidget;
    }

    public final ProgressBar getSpinner() {
        return this.spinner;
    }

    public final void setViewModel(ToggleViewModel toggleViewModel) {
        // A null argument is ignored, so a view model bound earlier stays bound and cannot be
        // cleared here.
        if (toggleViewModel == null) {
            return;
        }
        ToggleSwitchBinding toggleSwitchBinding = this.binding;
        toggleSwitchBinding.setViewModel(toggleViewModel);
    }

    @Override // android.view.View
    public final void setOnClickListener(final View.OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        getSwitch().setOnClickListener(onClickListener);
    }

    @Override // android.view.View
    public final void setClickable(boolean clickable) {
        super.setClickable(clickable);
        getSwitch().setClickable(clickable);
    }

    /**
     * Replaces any previous listener on the switch, so only the last caller's listener is
     * notified.
     */
    public final void setOnCheckedChangeListener(final CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        getSwitch().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override // android.widget.CompoundButton.OnCheckedChangeListener
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // This is logged for every change, including the ones filtered out below.
                UiLog.getLogger().debug("ToggleSwitch checked state changed from UI with state: %b", Boolean.valueOf(isChecked));
                ToggleSwitchBinding currentBinding = ToggleSwitch.this.getBinding$ui_productionRelease();
                ToggleViewModel viewModel = currentBinding.getViewModel();
                // Ignore changes that only mirror the view model's current state
                if (viewModel != null && viewModel.toggleState != null && isChecked == viewModel.toggleState.get().booleanValue()) {
                    return;
                }
                // The view model is updated before the caller's listener runs, so the listener
                // reads the new state. Example: toggleState is true and the user switches off, so
                // setToggleState(false) runs and then the listener gets false. With no view model
                // bound, every change goes straight to the listener.
                ToggleSwitchBinding latestBinding = ToggleSwitch.this.getBinding$ui_productionRelease();
                ToggleViewModel latestViewModel = latestBinding.getViewModel();
                if (latestViewModel != null) {
                    latestViewModel.setToggleState(isChecked);
                }
                onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
            }
        });
    }

    /**
     * Goes through the wrapped listener, so if the bound view model already holds the same value,
     * the caller's listener is not notified.
     */
    public final void setIsChecked(boolean checked) {
        getSwitch().setChecked(checked);
    }

    /**
     * Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0. The
     * one-argument constructor passes 6, which sets both; the two-argument one passes 4.
     */
    public /* synthetic */ ToggleSwitch(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
