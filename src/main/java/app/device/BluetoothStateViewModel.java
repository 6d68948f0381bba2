/*
 * Builds the navigation event stream for a Bluetooth state coordinator from the device manager's
 * active device stream. Each non-empty active device is swapped for its battery level source. Only
 * the values 5 or 6 pass, and only while the adapter is enabled; each value that passes becomes
 * NavigationEvent NOTHING. The constructor also publishes the demo mode flag to the scene manager.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Ref;
import android.bluetooth.BluetoothAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * View model that holds all Bluetooth related stuff.
 */
public final class BluetoothStateViewModel implements ViewModel{
    private final boolean demoMode;
    private final DeviceManager2 deviceManager;
    public final SceneManager deviceSceneManager;

    final BluetoothAdapter bluetoothAdapter;

    public BluetoothStateViewModel(DeviceManager2 deviceManager, SceneManager deviceSceneManager, BluetoothAdapter bluetoothAdapter, boolean demoMode) {
        Intrinsics.checkNotNullParameter(deviceManager, "deviceManager");
        Intrinsics.checkNotNullParameter(deviceSceneManager, "deviceSceneManager");
        Intrinsics.checkNotNullParameter(bluetoothAdapter, "bluetoothAdapter");
        this.deviceManager = deviceManager;
        this.deviceSceneManager = deviceSceneManager;
        this.bluetoothAdapter = bluetoothAdapter;
        this.demoMode = demoMode;
        boolean inDemoMode = this.demoMode;
        // The flag is pushed only here, once per view model.
        this.deviceSceneManager.inDemoModeSubject.onNext(inDemoMode);
    }

    @Override
    public Observable<NavigationEvent> navigationEvents() {
        // A new Ref is made on each call, so every returned stream has its own slot, which
        // ActiveDeviceMapper overwrites with the latest device.
        final Ref.ObjectRef device = new Ref.ObjectRef();
        device.element = null;
        Observable events = DeviceManager2.getActiveDeviceStream(this.deviceManager).filter((Predicate)ActiveDevicePredicate.INSTANCE);
        // switchMap drops the previous device's battery stream as soon as a new active device
        // arrives.
        events = events.switchMap((Function)(new ActiveDeviceMapper(device))).filter((Predicate)ConnectionStatePredicate.INSTANCE).filter((Predicate)(new BluetoothEnabledPredicate(this))).map((Function)NothingEventMapper.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(events, "deviceManager.getActiveD…NavigationEvent.NOTHING }");
        return (Observable)events;
    }
}
