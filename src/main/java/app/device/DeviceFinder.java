/*
 * A source of devices, offering a stream of discovery events and a stream of current device lists.
 */
package app.device;

import java.util.List;
import io.reactivex.Observable;

public interface DeviceFinder {

    Observable<DeviceDiscoveryEvent2> findDevices();

    Observable<? extends List<DeviceInfo>> listDevices();
}
