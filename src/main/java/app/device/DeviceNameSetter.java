package app.device;

import java.util.concurrent.Callable;

final class DeviceNameSetter implements Callable<ckj> {
   final PresetController presetController;
   final String name;
   
   @Override
   public final ckj call() {
      // Changes productName only. MockDevice.getName() keeps the name captured in its constructor.
      MockDevice.setProductName(this.presetController.features.device, this.name);
      return ckj.bZA;
   }
   
   DeviceNameSetter(PresetController presetController, String name) {
      this.presetController = presetController;
      this.name = name;
   }
}
