/*
 * Tells whether a listed device should be dropped in favour of a new scan result. A device matches
 * when its id equals the known entry's id or its address equals the scanned device's address.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SameDevicePredicate extends Lambda<Boolean> implements Function1<DeviceInfo, Boolean> {
   final DeviceInfo knownDevice;
   final DiscoveredDevice2 scannedDevice;

   @Override
   public final Boolean invoke(DeviceInfo device) {
      return Intrinsics.areEqual(device.getId(), this.knownDevice.getId()) || Intrinsics.areEqual(device.getAddress(), this.scannedDevice.getAddress());
   }

   SameDevicePredicate(DeviceInfo knownDevice, DiscoveredDevice2 scannedDevice) {
      super(1);
      this.knownDevice = knownDevice;
      this.scannedDevice = scannedDevice;
   }
}
