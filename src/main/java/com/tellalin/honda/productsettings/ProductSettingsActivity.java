/*
 * Shows the product settings list. onCreate reads the demo flag from the launching intent, injects
 * dependencies, and binds the toolbar view model and a list adapter to the layout. It then
 * subscribes on the main thread to two view model states. The device list is converted to setting
 * items and pushed into the adapter by SettingsListConsumer. Details readiness makes
 * BindingRefreshConsumer flush pending bindings. Both streams are bound to the activity's destroy
 * completable and kept in a composite, and onDestroy also clears the view model's own composite.
 */
package com.tellalin.honda.productsettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;

import app.device.ActiveDeviceActivity;
import app.device.DaggerInjector;
import app.device.FunctionAdapter;
import app.device.ObservableStateKt;
import app.device.Rx2ExtKt;
import app.device.RxSchedulers;
import app.device.SettingItemConverter;
import app.ItemAdapter;
import app.device.SettingsBinding;
import app.device.SettingsCoordinator;
import app.device.ToolbarCoordinator2;
import app.device.ToolbarNavigationIcon;
import app.device.ToolbarViewModel;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProductSettingsActivity extends ActiveDeviceActivity {
    public SettingsCoordinator coordinator;
    /**
     * Assigned in onCreate. executeBindings reads it and throws if it is still unset.
     */
    private SettingsBinding binding;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * One adapter serves the activity's whole lifetime. SettingsListConsumer replaces its items on
     * each emission.
     */
    private final ItemAdapter settingItems = new ItemAdapter();
    public ToolbarCoordinator2 toolbarCoordinator;
    private HashMap viewCache;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // With no intent, the inherited demoMode value is kept. With an intent that lacks the
        // extra, demo mode is false.
        demoMode = intent != null ? intent.getBooleanExtra("INTENT_KEY_IN_DEMO_MODE", false) : demoMode;
        // demoMode must be settled before this call. Injection must also precede the reads of
        // toolbarCoordinator and coordinator below.
        DaggerInjector.createActivityComponent(this, demoMode).inject(this);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, com.tellalin.pro.mix.R.layout.activity_settings);
        Intrinsics.checkExpressionValueIsNotNull(viewDataBinding, "DataBindingUtil.setConte…layout.activity_settings)");
        this.binding = (SettingsBinding) viewDataBinding;
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        ToolbarCoordinator2 toolbarCoordinator = this.toolbarCoordinator;
        if (toolbarCoordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbarCoordinator");
        }
        ToolbarViewModel toolbarViewModel = toolbarCoordinator.viewModel2;
        String string = getString(com.tellalin.pro.mix.R.string.product_settings_title);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.product_settings_title)");
        toolbarViewModel.setTitle(string);
        toolbarViewModel.setNavigationIcon(ToolbarNavigationIcon.TOOLBAR_NAVIGATION_ICON_CLOSE);
        // The title and close icon are set on the view model before it is handed to the binding.
        settingsBinding.setToolbarModel(toolbarViewModel);
        SettingsBinding settingsBinding2 = this.binding;
        if (settingsBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        settingsBinding2.setListAdapter(this.settingItems);
        SettingsCoordinator settingsCoordinator = this.coordinator;
        if (settingsCoordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        // Each emitted device list is converted to setting items. Binding to
        // lifecycleDestroyCompletable ends the stream when the activity is destroyed. The states'
        // relays emit on the computation scheduler; the views take them on the main thread.
        Observable map = RxSchedulers.onMainThread(Rx2ExtKt.bind(ObservableStateKt.toObservables(settingsCoordinator.viewModel.settingItems), activityLifecycleDestroyCompletable()))
                .map(new FunctionAdapter(new SettingItemsConverter(SettingItemConverter.INSTANCE)));
        // The consumer fills the adapter and starts the view model's follow-up subscriptions.
        // Errors go to ReportingErrorLoggingConsumer.
        Consumer settingsListConsumer = new SettingsListConsumer(this);
        Disposable subscribe = map.subscribe(settingsListConsumer, ReportingErrorLoggingConsumer.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(subscribe, "coordinator.viewModel.pr\u2026   }, { BLog.error(it) })");
        // Kept in disposables, which onDestroy clears.
        DisposableKt.addTo(subscribe, this.disposables);
        SettingsCoordinator settingsCoordinator2 = this.coordinator;
        if (settingsCoordinator2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        // Each details-ready emission, whatever its value, triggers executePendingBindings on the
        // main thread.
        Observable bind = RxSchedulers.onMainThread(Rx2ExtKt.bind(ObservableStateKt.toObservables(settingsCoordinator2.viewModel.detailsReady), activityLifecycleDestroyCompletable()));
        BindingRefreshConsumer bindingRefreshConsumer = new BindingRefreshConsumer(this);
        Consumer errorConsumer = ErrorLoggingConsumer.INSTANCE;
        Disposable subscribe2 = bind.subscribe(bindingRefreshConsumer, errorConsumer);
        Intrinsics.checkExpressionValueIsNotNull(subscribe2, "coordinator.viewModel.in\u2026() }, { BLog.error(it) })");
        DisposableKt.addTo(subscribe2, this.disposables);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the subscriptions held here, then the ones SettingsListConsumer added to the view
        // model's composite.
        this.disposables.clear();
        SettingsCoordinator settingsCoordinator = this.coordinator;
        if (settingsCoordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        settingsCoordinator.viewModel.disposables.clear();
    }

    // Looks a view up once by id and caches it.
    @Override
    public final View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The cache map is created on first use. A null lookup result is stored, but get returns
        // null for it, so that id is searched again.
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Static entry point used by BindingRefreshConsumer. It runs pending binding updates
     * immediately instead of waiting for the next frame. It throws if binding is still unset.
     */
    public static final void executeBindings(ProductSettingsActivity productSettingsActivity) {
        SettingsBinding settingsBinding = productSettingsActivity.binding;
        if (settingsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        settingsBinding.executePendingBindings();
    }

    /**
     * Exposes the private adapter to SettingsListConsumer.
     */
    public static final ItemAdapter getSettingItems(ProductSettingsActivity productSettingsActivity) {
        return productSettingsActivity.settingItems;
    }
}
