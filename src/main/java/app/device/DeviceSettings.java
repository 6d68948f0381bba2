package app.device;

import java.util.List;

/**
 * Holds the current device finders. finders starts empty, so discoveredDevices emits nothing until
 * finders are set.
 */
public final class DeviceSettings {
    public final LifecycleSubject<? extends List<DeviceInfo>> discoveredDevices;
    public final ValueSubject<List<DeviceFinder>> finders = new ValueSubject<>((List) EmptyCollections.INSTANCE);
    private ValueSubject<ChannelState> restartSignal = new ValueSubject<>(ChannelState.INSTANCE);

    public final LifecycleSubject<DeviceDiscoveryEvent2> scan(List<Integer> deviceCodes) {
        ProductCommHolder.getProductComm().debug("Scanning with finders %s", finders);
        // Each restart signal tears down the running scan and starts a new one over the current
        // finders.
        LifecycleSubject events = this.restartSignal.asObservable().switchMap((Function2) new RestartScanFunction<>(this, deviceCodes));
        Preconditions.checkExpressionNotNull(events, "restartListener.updateLi…, it) }\n                }");
        return RxTransformers.assertNotOnMainThread(events);
    }

    public DeviceSettings() {
        // When the finder list changes, switchMap drops the previous combination and combines the
        // new finders.
        LifecycleSubject devices = finders.asObservable().switchMap((Function2) FinderListCombiner.INSTANCE);
        Preconditions.checkExpressionNotNull(devices, "deviceFinders.updateList…      }\n                }");
        this.discoveredDevices = RxTransformers.assertNotOnMainThread(devices);
    }
}
