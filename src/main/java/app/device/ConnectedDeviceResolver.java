/*
 * Maps a device emitted by a BLE connection to the connected device that ConnectionsManager holds
 * for it, logging the device name first; one stateless shared instance serves all streams.
 */
package app.device;

import io.reactivex.functions.Function;
import com.tellalin.bmap.ble.BleBoseDevice;
import com.tellalin.bmap.model.BaseBoseDevice;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.ConnectionsManager;

final class ConnectedDeviceResolver implements Function {
   public static final ConnectedDeviceResolver instance;

   static {
      ConnectedDeviceResolver resolver = new ConnectedDeviceResolver();
      instance = resolver;
   }

   @Override
   public final Object apply(Object value) {
      BleBoseDevice device = (BleBoseDevice)value;
      AppLog.getLogger().debug("Connected to product via BLE: " + device.getDeviceName());
      ConnectedBoseDevice connectedDevice = ConnectionsManager.getConnectedDevice((BaseBoseDevice)device);
      // A device not yet registered fails the stream with IllegalStateException, so a null
      // connected device never reaches downstream code.
      if(connectedDevice == null) {
         throw new IllegalStateException("Bmap connected device cannot be null");
      } else {
         return connectedDevice;
      }
   }
}
