/*
 * Tracks the active device for display. navigationEvents follows the device manager's
 * active-device stream, writes each device's name and product id into two observable states, and
 * then emits one shared success event. Nothing is written until a caller subscribes to the
 * returned stream.
 */
package app.device;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class ActiveDeviceNameViewModel extends LoadingViewModel implements ViewModel {
    public final ObservableState<Integer> activeDeviceIndex;
    public final ObservableState<String> activeDeviceName;
    private final DeviceManager2 deviceManager;

    public ActiveDeviceNameViewModel(DeviceManager2 deviceManager) {
        Intrinsics.checkParameterIsNotNull(deviceManager, "deviceManager");
        this.deviceManager = deviceManager;
        // Both states start at an empty name and index 0, the same values used when no device is
        // active.
        this.activeDeviceName = new ObservableState<>("");
        this.activeDeviceIndex = new ObservableState<>(0);
    }

    public final Observable<NavigationEvent> navigationEvents() {
        Observable<NavigationEvent> result = DeviceManager2.getActiveDeviceStream(this.deviceManager).doOnNext(new Consumer<DeviceOptional>() {
            public final void accept(DeviceOptional it) {
                Device activeDevice = (Device) it.getValue();
                String name;
                // The name falls back to "" both when no device is present and when the device
                // reports a null name.
                if (activeDevice == null || (name = activeDevice.getName()) == null) {
                    name = "";
                }
                activeDeviceName.set(name);
                Device currentDevice = (Device) it.getValue();
                activeDeviceIndex.set(currentDevice != null ? currentDevice.getProductId() : 0);
            }
        }).flatMap(SuccessEventMapper.INSTANCE, false);
        Intrinsics.checkExpressionValueIsNotNull(result, "deviceManager.getActiveD…nt.NOTHING)\n            }");
        return result;
    }
}
