/*
 * Callable behind PresetController.setProductName: each call stores name as the device's
 * productName through the static setter. After that, productInfo() results, features() DeviceInfo
 * objects and ProductInfoSource instances built later carry the new name.
 */
package app.device;

import java.util.concurrent.Callable;
import kotlin.Unit;

final class DeviceNameSetter implements Callable<Unit> {
   final PresetController presetController;
   final String name;
   
   @Override
   public final Unit call() {
      MockDevice.setProductName(this.presetController.features.device, this.name);
      return Unit.INSTANCE;
   }
   
   DeviceNameSetter(PresetController presetController, String name) {
      this.presetController = presetController;
      this.name = name;
   }
}
