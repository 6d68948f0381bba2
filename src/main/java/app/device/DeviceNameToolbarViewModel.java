/*
 * Keeps a toolbar title in step with the active device. start sets the title from the device name,
 * then switches to that device's updates and sets the title again from each non-empty label. Both
 * writes go through formatDeviceName, and the chain emits no events of its own.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public class DeviceNameToolbarViewModel extends ToolbarViewModel {
    private final DeviceManager2 deviceManager;
    private final LatestUpdatesRepository productNameManager;

    public DeviceNameToolbarViewModel(DeviceManager2 deviceManager, LatestUpdatesRepository productNameManager) {
        Intrinsics.checkParameterIsNotNull(deviceManager, "deviceManager");
        Intrinsics.checkParameterIsNotNull(productNameManager, "productNameManager");
        this.deviceManager = deviceManager;
        this.productNameManager = productNameManager;
    }

    public final Observable<NavigationEvent> start() {
        // Absent devices are filtered out before unwrapping, so the title keeps its last value
        // while no device is active.
        Observable<NavigationEvent> result = DeviceManager2.getActiveDeviceStream(this.deviceManager).filter(PresentDeviceFilter.INSTANCE).map(OptionalToDevice.INSTANCE).doOnNext(new Consumer<Device>() {
            public final void accept(Device device) {
                AppLog.getLogger().debug("ActiveDeviceName for Toolbar: %s", device.getName());
                title.set(formatDeviceName(device.getName()));
            }
        }).switchMap(new InvokingFunction(new ListenForDeviceUpdates(this.productNameManager))).map(DeviceNameMapper.INSTANCE).filter(new InvokingPredicate(NotEmptyChecker.INSTANCE)).doOnNext(new Consumer<String>() {
            public final void accept(String name) {
                AppLog.getLogger().debug("ActiveDeviceName for Toolbar%s", name);
                title.set(formatDeviceName(name));
            }
        }).ignoreElements().<NavigationEvent>toObservable().mergeWith(super.start());
        Intrinsics.checkExpressionValueIsNotNull(result, "deviceManager.getActiveD….mergeWith(super.start())");
        return result;
    }

    public String formatDeviceName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        return name;
    }
}
