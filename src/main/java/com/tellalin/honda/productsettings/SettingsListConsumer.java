/*
 * Handles each converted list of setting items for ProductSettingsActivity. It replaces the
 * adapter's items, then subscribes the coordinator's view model to two streams. One maps channel
 * parameter values through IsValueOneMapper into EnabledStateUpdater. The other keeps only present
 * values from the device manager's active device stream, moves them to the main thread, and passes
 * them to ChannelInfoSubscriber. Both subscriptions go into the view model's composite, which the
 * activity's onDestroy clears.
 */
package com.tellalin.honda.productsettings;

import java.util.List;

import app.device.ChannelInfoSubscriber;
import app.device.DeviceManager2;
import app.device.EnabledStateUpdater;
import app.device.IsValueOneMapper;
import app.device.ToneMatchViewModel;
import app.device.Rx2ExtKt;
import app.device.RxSchedulers;
import app.ItemAdapter;
import app.device.SettingsCoordinator;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.internal.Intrinsics;

final class SettingsListConsumer<T> implements Consumer {
    final ProductSettingsActivity activity;

    SettingsListConsumer(ProductSettingsActivity productSettingsActivity) {
        this.activity = productSettingsActivity;
    }

    @Override
    public final void accept(Object value) {
        List list = (List) value;
        ItemAdapter settingItems = ProductSettingsActivity.getSettingItems(this.activity);
        Intrinsics.checkExpressionValueIsNotNull(list, "it");
        // The null check on the list runs first, so a null list throws before the adapter is
        // touched.
        settingItems.setItems(list);
        SettingsCoordinator settingsCoordinator = this.activity.coordinator;
        if (settingsCoordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coordinator");
        }
        // Once the list is shown, start following phantom power and the active device.
        ToneMatchViewModel viewModel = settingsCoordinator.viewModel;
        // These subscriptions are created on every list emission. Each new list therefore adds
        // another pair to viewModel.disposables.
        Disposable phantomPowerSubscription = viewModel.channelParametersEventEmitter.valueSubject
                .map(IsValueOneMapper.INSTANCE)
                .subscribe(new EnabledStateUpdater(viewModel));
        Intrinsics.checkExpressionValueIsNotNull(phantomPowerSubscription, "phantomPowerManager.phan\u2026          }\n            }");
        DisposableKt.addTo(phantomPowerSubscription, viewModel.disposables);
        // bind receives null here rather than the activity's destroy completable. This
        // subscription is ended when viewModel.disposables is cleared.
        Disposable activeDeviceSubscription = RxSchedulers.onMainThread(Rx2ExtKt.bind(RxSchedulers.filterPresent(DeviceManager2.getActiveDeviceStream(viewModel.deviceManager)), null))
                .subscribe(new ChannelInfoSubscriber(viewModel));
        Intrinsics.checkExpressionValueIsNotNull(activeDeviceSubscription, "deviceManager.getActiveD\u2026          }\n            }");
        DisposableKt.addTo(activeDeviceSubscription, viewModel.disposables);
    }
}
