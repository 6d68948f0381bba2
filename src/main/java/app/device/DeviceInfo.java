/*
 * Describes a device's identity and connection. The nested helper class holds static versions of
 * the lookup and comparison methods, each taking the device as its first argument. Identity is
 * compared at two strengths. The same connection needs only equal address and connection type. The
 * same device also needs equal guid, serial number, name, device type, vendor and product ids and
 * firmware version.
 */
package app.device;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public interface DeviceInfo {
   String getAddress();

   int getConnectionType();

   int getDeviceType();

   String getFirmwareVersion();

   String getGuid();

   String getId();

   String getModelName();

   String getName();

   Integer getProductId();

   long getTimestamp();

   ConnectionMethod getTransport();

   Integer getVendorId();

   String getSerialNumber();

   DeviceTypeGroups getTypeGroup();

   boolean isSameConnection(DeviceInfo other);

   boolean isSameDevice(DeviceInfo other);

   boolean matchesProduct(PurchaseDetails product);

   public static final class DeviceInfoHelper {
      // Prefers the serial number, then the GUID, and falls back to the address.
      public static String getStableId(DeviceInfo device) {
         CharSequence serialNumber = device.getSerialNumber();
         String id;
         // An empty string counts as absent. A device with an empty serial and a non-empty guid
         // gets the guid, and the address is returned as-is, even if null or empty.
         if (serialNumber != null && serialNumber.length() != 0) {
            // getSerialNumber is called a second time here. If that call returns null, throwNpe
            // raises an exception.
            id = device.getSerialNumber();
            if (id == null) {
               Intrinsics.throwNpe();
               return id;
            }
         } else {
            CharSequence guid = device.getGuid();
            if (guid != null && guid.length() != 0) {
               id = device.getGuid();
               if (id == null) {
                  Intrinsics.throwNpe();
                  return id;
               }
            } else {
               id = device.getAddress();
            }
         }

         return id;
      }

      public static DeviceTypeGroups toTypeGroup(DeviceInfo device) {
         // Builds a new group object on every call; nothing is cached.
         return new DeviceTypeGroups(device.getDeviceType());
      }

      public static boolean matchesProduct(DeviceInfo device, PurchaseDetails product) {
         Intrinsics.checkNotNullParameter(product, "product");
         // areEqual treats two nulls as equal, so a null productId matches a device whose serial
         // number or guid is null.
         if (!Intrinsics.areEqual(product.productId, device.getSerialNumber()) && !Intrinsics.areEqual(product.productId, device.getGuid())) {
            String address = device.getAddress();
            PurchaseOptions options = product.options;
            // When neither id matches, the address is compared to the options token ignoring case.
            // With null options the token is null, and StringsKt.equals then matches only a null
            // address.
            if (!StringsKt.equals(address, options != null ? options.token : null, true)) {
               return false;
            }
         }

         return true;
      }

      public static boolean isSameDevice(DeviceInfo device, DeviceInfo other) {
         Intrinsics.checkNotNullParameter(other, "other");
         // Each field uses null-safe equality. Model name is not compared, so two devices that
         // differ only in model name count as the same.
         if (Intrinsics.areEqual(device.getGuid(), other.getGuid())
                 && Intrinsics.areEqual(device.getSerialNumber(), other.getSerialNumber())
                 && Intrinsics.areEqual(device.getAddress(), other.getAddress())
                 && Intrinsics.areEqual(device.getName(), other.getName())
                 && device.getConnectionType() == other.getConnectionType()
                 && device.getDeviceType() == other.getDeviceType()
                 && Intrinsics.areEqual(device.getVendorId(), other.getVendorId())
                 && Intrinsics.areEqual(device.getProductId(), other.getProductId())
                 && Intrinsics.areEqual(device.getFirmwareVersion(), other.getFirmwareVersion())) {
            return true;
         }
         return false;
      }

      public static boolean isSameConnection(DeviceInfo device, DeviceInfo other) {
         Intrinsics.checkNotNullParameter(other, "other");
         // Looser than isSameDevice: only address and connection type count, so any two devices
         // that share an address over the same connection type match.
         return Intrinsics.areEqual(device.getAddress(), other.getAddress())
                 && device.getConnectionType() == other.getConnectionType();
      }
   }
}
