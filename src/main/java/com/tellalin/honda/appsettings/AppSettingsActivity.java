/*
 * Shows the app settings screen as a list. onCreate injects the coordinators, binds a toolbar with
 * a close icon and the ItemAdapter to the layout, then subscribes to the coordinator's settings
 * items. Each emitted list is mapped through SettingItemConverter and passed to the adapter, and
 * stream errors go to the app logger. The three function references in this package adapt those
 * calls for RxJava.
 */
package com.tellalin.honda.appsettings;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.tellalin.pro.mix.R;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.functions.Function1;



import app.device.AppLog;
import app.device.AppSettingsCoordinator;
import app.device.BaseBluetoothActivity2;
import app.device.BaseBluetoothActivity;
import app.device.ConsumerAdapter;
import app.device.DaggerInjector;
import app.device.FunctionAdapter;
import app.device.ObservableStateKt;
import app.device.RxTransformers;
import app.device.SettingsBinding;
import app.device.SettingItemConverter;
import app.ItemAdapter;
import app.device.ToolbarCoordinator2;
import app.device.ToolbarNavigationIcon;
import app.device.ToolbarViewModel;

public final class AppSettingsActivity extends BaseBluetoothActivity2 {
    @Inject
    public AppSettingsCoordinator coordinator;

    private final ItemAdapter items = new ItemAdapter();
    private HashMap viewCache;
    @Inject
    public ToolbarCoordinator2 toolbarCoordinator;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before the coordinator fields below are read, because they stay
        // null until the component fills them.
        DaggerInjector.getActivityComponent((BaseBluetoothActivity) this).inject(this);
        // setContentView inflates the layout and returns the binding that then receives the
        // toolbar model and the adapter.
        SettingsBinding binding = (SettingsBinding) DataBindingUtil.setContentView((Activity) this, R.layout.activity_settings);

        ToolbarViewModel toolbar = this.toolbarCoordinator.viewModel2;
        String title = this.getString(R.string.app_settings_title);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(ToolbarNavigationIcon.TOOLBAR_NAVIGATION_ICON_CLOSE);
        binding.setToolbarModel(toolbar);
        binding.setListAdapter(items);

        // Settings stream, bound to this activity's lifetime, converted to list items
        Observable settings = RxTransformers.observeOnMainThread(ObservableStateKt.toObservables(this.coordinator.viewModel.items), this.activityLifecycleDestroyCompletable());
        Function1 convertToSettingItemsRef = (Function1) (new ConvertToSettingItemsRef(SettingItemConverter.INSTANCE));
        Observable settingItems = settings.map((Function) (new FunctionAdapter(convertToSettingItemsRef)));
        Function1 onSettingsChanged = (Function1) (new SetItemsRef(items));
        Consumer settingsConsumer = (Consumer) (new ConsumerAdapter(onSettingsChanged));
        Function1 errorRef = (Function1) (new ErrorRef(AppLog.getLogger()));
        Consumer errorConsumer = (Consumer) (new ConsumerAdapter(errorRef));
        // Emissions reach SetItemsRef, which hands the converted list to items.setItems. An error
        // goes to ErrorRef, which logs it through the error logger.
        settingItems.subscribe(settingsConsumer, errorConsumer);
    }

    // Looks up views by id and caches them
    @Override
    public final View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A missing entry and a stored null both read back as null, so an id with no view is
        // looked up again on every call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
