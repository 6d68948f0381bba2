/*
 * Runs the control panel screen with demo mode forced on. onCreate builds an injection component
 * for demo mode, binds the toolbar and scene view models to the control panel layout, logs the
 * device's screen metrics, and shows tooltips pushed by a tooltip manager. Subscriptions made here
 * go into one composite, which onDestroy clears along with the scene view model's own composite.
 * The chosen house curve survives recreation: it is saved as its enum ordinal and written back
 * into the scene view model on restore.
 */
package com.tellalin.honda.products;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tellalin.honda.ui.tooltips.ToolTipRelativeLayout;
import com.tellalin.honda.ui.view.toolbar.ToolbarView;

import java.util.HashMap;

import app.device.AppLog;
import app.device.BaseBluetoothActivity;
import app.device.ChannelSelection;
import app.device.ControlPanelBinding;
import app.device.DaggerInjector;
import app.device.ErrorLogger;
import app.device.NavigationEvents;
import app.device.ObservableState;
import app.device.ProductSettingsCoordinator;
import app.device.SceneCoordinator;
import app.device.ToolTipManager;
import app.device.ToolbarNavigationIcon;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.internal.Intrinsics;

public final class KnobTestingActivity extends BaseBluetoothActivity {
    public static final KnobTestingActivity.Companion Companion = new KnobTestingActivity.Companion((byte) 0);
    private HashMap viewCache;
    public SceneCoordinator coordinator;
    public ProductSettingsCoordinator toolbarCoordinator;
    /**
     * Holds this screen's Rx subscriptions. It is cleared in onDestroy, which disposes the tooltip
     * subscription.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Defaults to the first enum constant. It is replaced only when onRestoreInstanceState
     * receives a non-null bundle.
     */
    private ChannelSelection houseCurve = ChannelSelection.values()[0];
    private ToolTipRelativeLayout toolTipLayout;
    private ToolTipManager toolTipManager;

    @Override
    @SuppressLint("CheckResult")
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The flag is set before the component is created because createActivityComponent takes it
        // as an argument.
        demoMode = true;
        // Injection fills toolbarCoordinator and coordinator, which the lines below read. If
        // either were still null, the Kotlin checks would throw
        // UninitializedPropertyAccessException.
        DaggerInjector.createActivityComponent(this, demoMode).inject(this);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, com.tellalin.pro.mix.R.layout.activity_control_panel);
        Intrinsics.checkExpressionValueIsNotNull(viewDataBinding, "DataBindingUtil.setConte…y_control_panel\n        )");
        ControlPanelBinding controlPanelBinding = (ControlPanelBinding) viewDataBinding;
        ToolbarView toolbarView = controlPanelBinding.toolbar;
        ProductSettingsCoordinator productSettingsCoordinator = this.toolbarCoordinator;
        if (productSettingsCoordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarCoordinator");
        }
        NavigationEvents navigationEvents = productSettingsCoordinator.viewModel;
        ObservableState<String> observableState = navigationEvents.title;
        // The title and up-arrow icon are written into the shared toolbar view model, and the
        // toolbar is then bound to it together with the control panel menu.
        String string = getResources().getString(com.tellalin.pro.mix.R.string.app_settings_demo_item);
        Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.st…g.app_settings_demo_item)");
        observableState.set(string);
        navigationEvents.navigationIcon.set(ToolbarNavigationIcon.TOOLBAR_NAVIGATION_ICON_UP_ARROW);
        toolbarView.bindViewModel(navigationEvents, com.tellalin.pro.mix.R.menu.menu_control_panel);
        SceneCoordinator sceneCoordinator = this.coordinator;
        if (sceneCoordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        controlPanelBinding.setSceneViewModel(sceneCoordinator.viewModel);
        // Debug log of screen metrics. Width and height are pixels divided by density, which gives
        // dp: a 1080-pixel width at density 3.0 logs 360.0.
        ErrorLogger logger = AppLog.getLogger();
        String string2 = getResources().getString(com.tellalin.pro.mix.R.string.device_variation);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Device screen variations ");
        stringBuilder.append(string2);
        stringBuilder.append(",\ndevice density ");
        Resources resources = getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        stringBuilder.append(resources.getDisplayMetrics().density);
        stringBuilder.append("\ndevice density dpi ");
        resources = getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        stringBuilder.append(resources.getDisplayMetrics().densityDpi);
        stringBuilder.append("\ndevice width ");
        resources = getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        float f = (float) resources.getDisplayMetrics().widthPixels;
        resources = getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        stringBuilder.append(f / resources.getDisplayMetrics().density);
        stringBuilder.append(",\ndevice height ");
        resources = getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        f = (float) resources.getDisplayMetrics().heightPixels;
        resources = getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        stringBuilder.append(f / resources.getDisplayMetrics().density);
        stringBuilder.append("\nswd = ");
        resources = getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        stringBuilder.append(resources.getConfiguration().smallestScreenWidthDp);
        logger.debug(stringBuilder.toString());
        // The manager is created before its event stream is subscribed to. The tooltip layout is
        // looked up once and kept in toolTipLayout for the consumer below.
        this.toolTipManager = new ToolTipManager(this);
        View findViewById = findViewById(com.tellalin.pro.mix.R.id.tooltip_layout);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.tooltip_layout)");
        this.toolTipLayout = (ToolTipRelativeLayout) findViewById;
        ToolTipManager toolTipManager = this.toolTipManager;
        if (toolTipManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolTipManager");
        }
        // Shows each new tooltip in place of the current one.
        Consumer<ToolTipManager.ToolTipEvent> toolTipConsumer = new Consumer<ToolTipManager.ToolTipEvent>() {
            @Override
            public final void accept(ToolTipManager.ToolTipEvent toolTipEvent) {
                // getToolTipLayout throws if toolTipLayout was never assigned. It is assigned
                // above, before this subscription starts.
                KnobTestingActivity.getToolTipLayout(KnobTestingActivity.this).removeAllViews();
                KnobTestingActivity.getToolTipLayout(KnobTestingActivity.this).showToolTip(toolTipEvent.toolTip, toolTipEvent.view, toolTipEvent.delaySeconds);
            }
        };
        Disposable subscribe = toolTipManager.tooltipEvents.subscribe(toolTipConsumer);
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "toolTipManager.toolTipEv\u2026          }\n            }");
        // Kept in disposables so that onDestroy ends this subscription.
        DisposableKt.addTo(subscribe, this.disposables);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // While this screen is in front, the status bar uses a dark gray. onPause switches it to a
        // different colour resource.
        applyStatusBarColor(com.tellalin.pro.mix.R.color.gray_darken_60);
    }

    @Override
    public final void onPause() {
        super.onPause();
        applyStatusBarColor(com.tellalin.pro.mix.R.color.bose_black);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears this activity's subscriptions first, then the scene view model's. The coordinator
        // check throws if injection never ran.
        this.disposables.clear();
        SceneCoordinator sceneCoordinator = this.coordinator;
        if (sceneCoordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        sceneCoordinator.viewModel.disposables.clear();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "outState");
        super.onSaveInstanceState(bundle);
        SceneCoordinator sceneCoordinator = this.coordinator;
        if (sceneCoordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        // Stores the current house curve as its enum ordinal; for example, the third constant is
        // saved as 2. The key must match the one read in onRestoreInstanceState.
        bundle.putInt("ControlPanelViewModel.HouseCurveKey", ((ChannelSelection) sceneCoordinator.viewModel.houseCurveSetting.get()).ordinal());
    }

    @Override
    protected final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        if (bundle != null) {
            // Indexes values() with the saved ordinal. If the key is absent, getInt returns 0,
            // which is the first constant. An ordinal outside the enum's range would throw
            // ArrayIndexOutOfBoundsException.
            this.houseCurve = ChannelSelection.values()[bundle.getInt("ControlPanelViewModel.HouseCurveKey")];
            SceneCoordinator sceneCoordinator = this.coordinator;
            if (sceneCoordinator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coordinator");
            }
            // Pushes the restored curve into the scene view model so the screen shows the choice
            // made before recreation.
            sceneCoordinator.viewModel.houseCurveSetting.set(this.houseCurve);
        }
    }

    // Looks a view up once by id and caches it.
    public final View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The map is created lazily on the first call. A null lookup result is cached too, but get
        // still returns null for it, so that id is searched again next time.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Static accessor used by the tooltip consumer. It throws UninitializedPropertyAccessException
     * if called before onCreate assigns toolTipLayout.
     */
    public static final ToolTipRelativeLayout getToolTipLayout(KnobTestingActivity knobTestingActivity) {
        ToolTipRelativeLayout toolTipRelativeLayout = knobTestingActivity.toolTipLayout;
        if (toolTipRelativeLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolTipLayout");
        }
        return toolTipRelativeLayout;
    }

    /**
     * Holds no state. The byte-argument constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
