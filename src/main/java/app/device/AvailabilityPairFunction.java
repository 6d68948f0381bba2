/*
 * Pairs a fixed device with each availability value it receives, so a stream of booleans becomes a
 * stream of device-and-availability pairs.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.Pair;

final class AvailabilityPairFunction implements Function<Boolean, Pair<DeviceInfo, Boolean>> {
   final DeviceInfo device;

   @Override
   public final Pair<DeviceInfo, Boolean> apply(Boolean isAvailableToConnect) {
      return new Pair<DeviceInfo, Boolean>(this.device, isAvailableToConnect);
   }

   AvailabilityPairFunction(DeviceInfo device) {
      this.device = device;
   }
}
