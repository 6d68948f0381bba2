package app.device;

import java.util.List;

/**
 * findDevices streams found and lost events. listDevices streams the current device list.
 */
public interface DeviceFinder {

    LifecycleSubject<DeviceDiscoveryEvent2> findDevices();

    LifecycleSubject<? extends List<DeviceInfo>> listDevices();
}
