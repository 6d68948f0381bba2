/*
 * Describes a discovered device by its identifiers, name, numeric type and known connection
 * addresses. Bundled helpers derive a single id and a type grouping from those properties.
 */
package app.device;

import java.util.List;
import kotlin.collections.CollectionsKt;

public interface DiscoveredDevice3 {
   String getId();
   
   String getGuid();
   
   String getProductId();
   
   String getName();
   
   int getDeviceType();
   
   List<ConnectionDetails> getAddresses();
   
   
   public static final class DiscoveredDeviceUtils {
      // Prefers the product id, then the guid, then the first address, then the name
      public static String resolveId(DiscoveredDevice3 device) {
         String id = device.getProductId();
         if (id == null) {
            id = device.getGuid();
         }
         
         if (id == null) {
            // An empty address list has no first element, so resolution falls through to the name.
            ConnectionDetails first = CollectionsKt.firstOrNull(device.getAddresses());
            if (first != null) {
               id = first.address;
            } else {
               id = null;
            }
         }
         
         // The result is null only when every source, the name included, is null.
         return id == null ? device.getName() : id;
      }
      
      public static DeviceTypeGroups getDeviceClass(DiscoveredDevice3 device) {
         // Builds a new DeviceTypeGroups from the raw type on each call.
         return new DeviceTypeGroups(device.getDeviceType());
      }
   }
}
