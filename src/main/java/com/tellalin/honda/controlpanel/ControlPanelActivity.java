/*
 * Sets up the control panel screen: after injection it binds the toolbar and scene view models to
 * the layout and shows tooltips from a ToolTipManager. The subscriptions made here go into one
 * CompositeDisposable, which onDestroy clears together with the scene view model's own
 * disposables. The house curve selection is saved as an ordinal and restored in
 * onRestoreInstanceState. Android calls that after onCreate, so the coordinator has been injected
 * by then.
 */
package com.tellalin.honda.controlpanel;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.tooltips.ToolTipRelativeLayout;

import app.device.ActiveDeviceActivity;
import app.device.ChannelSelection;
import app.device.ControlPanelBinding;
import app.device.DaggerInjector;
import app.device.ProductSettingsCoordinator;
import app.device.SceneCoordinator;
import app.device.ToolTipManager;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The mixer's control panel: the three channel knobs, scenes and house curve of the active device.
 * The toolbar shows the device's name and its menu opens the product settings; the scene
 * coordinator drives the channels, the scene buttons and the results of the scenes screen. It keeps
 * the house curve selection across a state save and restore.
 */
public final class ControlPanelActivity extends ActiveDeviceActivity {
    public SceneCoordinator coordinator;
    public ProductSettingsCoordinator toolbarCoordinator;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ToolTipRelativeLayout toolTipLayout;
    private ToolTipManager toolTipManager;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // All injected coordinators used below are null until this call has run.
        DaggerInjector.createActivityComponent(this, demoMode).injectControlPanel(this);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, com.tellalin.pro.mix.R.layout.activity_control_panel);
        Intrinsics.checkExpressionValueIsNotNull(viewDataBinding, "DataBindingUtil.setConte…y_control_panel\n        )");
        ControlPanelBinding controlPanelBinding = (ControlPanelBinding) viewDataBinding;
        ProductSettingsCoordinator productSettingsCoordinator = this.toolbarCoordinator;
        // Each injected field is checked before use and throws
        // UninitializedPropertyAccessException with its name if injection left it null.
        if (productSettingsCoordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarCoordinator");
        }
        // The toolbar view model sets the title from the active device's name.
        controlPanelBinding.toolbar.bindViewModel(productSettingsCoordinator.viewModel, com.tellalin.pro.mix.R.menu.menu_control_panel);
        SceneCoordinator sceneCoordinator = this.coordinator;
        if (sceneCoordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        controlPanelBinding.setSceneViewModel(sceneCoordinator.viewModel);
        // Each activity instance gets a new ToolTipManager, and its events reach the screen only
        // while the subscription below lives.
        this.toolTipManager = new ToolTipManager(this);
        this.toolTipLayout = controlPanelBinding.tooltipLayout;
        // Shows each new tooltip in place of the current one.
        Disposable subscribe = this.toolTipManager.tooltipEvents.subscribe(new Consumer<ToolTipManager.ToolTipEvent>() {
            @Override
            public final void accept(ToolTipManager.ToolTipEvent toolTipEvent) {
                ControlPanelActivity.this.toolTipLayout.removeAllViews();
                ControlPanelActivity.this.toolTipLayout.showToolTip(toolTipEvent.toolTip, toolTipEvent.view, toolTipEvent.delaySeconds);
            }
        });
        // Adding the subscription to disposables is what lets onDestroy end the tooltip
        // subscription.
        DisposableKt.addTo(subscribe, this.disposables);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The status bar colour only lasts while this screen is in the foreground.
        applyStatusBarColor(com.tellalin.pro.mix.R.color.gray_darken_60);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen restores the colour that EulaActivity also sets on pause.
        applyStatusBarColor(com.tellalin.pro.mix.R.color.bose_black);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // clear, unlike dispose, leaves the container usable for later additions; the scene view
        // model's disposables are cleared as well.
        this.disposables.clear();
        // Here coordinator is null-checked instead of thrown on, so onDestroy completes even if
        // onCreate stopped before injection.
        if (this.coordinator != null) {
            this.coordinator.viewModel.disposables.clear();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // The key written below is the same one onRestoreInstanceState reads back.
        SceneCoordinator sceneCoordinator = this.coordinator;
        if (sceneCoordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        // Saved as the enum ordinal.
        bundle.putInt("ControlPanelViewModel.HouseCurveKey", sceneCoordinator.viewModel.houseCurveSetting.get().ordinal());
    }

    @Override
    protected final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // Android passes a saved bundle here only after onCreate, so the coordinator is injected
        // by then.
        if (bundle != null) {
            SceneCoordinator sceneCoordinator = this.coordinator;
            if (sceneCoordinator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coordinator");
            }
            // The ordinal indexes ChannelSelection.values(), so it maps back to the same constant
            // only while the enum keeps its order; for example, ordinal 1 restores the second
            // constant.
            sceneCoordinator.viewModel.houseCurveSetting.set(ChannelSelection.values()[bundle.getInt("ControlPanelViewModel.HouseCurveKey")]);
        }
    }
}
