/*
 * Exposes the device group either once as a Single or as a stream of updates, both wrapped in
 * DeviceOptional.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.Single;

/** Reads the device's group (zone). */
public interface DeviceManagementSource {
  Single<DeviceOptional<DeviceGroup>> getDeviceSingle();

  Observable<DeviceOptional<DeviceGroup>> getDeviceObservable();
}
