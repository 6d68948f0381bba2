package app.device;

import kotlin.text.StringsKt;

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

   /**
    * Shared implementations for DeviceInfo methods.
    */
   public static final class DeviceInfoHelper {
      // Prefers the serial number, then the GUID, and falls back to the address.
      public static String getStableId(DeviceInfo device) {
         CharSequence serialNumber = device.getSerialNumber();
         String id;
         if (serialNumber != null && serialNumber.length() != 0) {
            id = device.getSerialNumber();
            // Re-reads the getter after the check; a null on the second call throws rather than
            // returning.
            if (id == null) {
               Preconditions.throwNpe();
               return id;
            }
         } else {
            CharSequence guid = device.getGuid();
            if (guid != null && guid.length() != 0) {
               id = device.getGuid();
               if (id == null) {
                  Preconditions.throwNpe();
                  return id;
               }
            } else {
               id = device.getAddress();
            }
         }

         return id;
      }

      public static DeviceTypeGroups toTypeGroup(DeviceInfo device) {
         return new DeviceTypeGroups(device.getDeviceType());
      }

      /**
       * A product matches on productId equal to serial or GUID, or else on the address matching
       * the option token, where missing options pass a null token.
       */
      public static boolean matchesProduct(DeviceInfo device, PurchaseDetails product) {
         Preconditions.checkParameterNotNull(product, "product");
         if (!Preconditions.areEqual(product.productId, device.getSerialNumber()) && !Preconditions.areEqual(product.productId, device.getGuid())) {
            String address = device.getAddress();
            PurchaseOptions options = product.options;
            if (!StringsKt.equals(address, options != null ? options.token : null, true)) {
               return false;
            }
         }

         return true;
      }

      /**
       * Stricter than isSameConnection: every identity, connection and firmware field must agree,
       * so a firmware update makes it a different device.
       */
      public static boolean isSameDevice(DeviceInfo device, DeviceInfo other) {
         Preconditions.checkParameterNotNull(other, "other");
         if (Preconditions.areEqual(device.getGuid(), other.getGuid())
                 && Preconditions.areEqual(device.getSerialNumber(), other.getSerialNumber())
                 && Preconditions.areEqual(device.getAddress(), other.getAddress())
                 && Preconditions.areEqual(device.getName(), other.getName())
                 && device.getConnectionType() == other.getConnectionType()
                 && device.getDeviceType() == other.getDeviceType()
                 && Preconditions.areEqual(device.getVendorId(), other.getVendorId())
                 && Preconditions.areEqual(device.getProductId(), other.getProductId())
                 && Preconditions.areEqual(device.getFirmwareVersion(), other.getFirmwareVersion())) {
            return true;
         }
         return false;
      }

      /**
       * Only address and connection type are compared, so two different devices could count as the
       * same connection.
       */
      public static boolean isSameConnection(DeviceInfo device, DeviceInfo other) {
         Preconditions.checkParameterNotNull(other, "other");
         return Preconditions.areEqual(device.getAddress(), other.getAddress())
                 && device.getConnectionType() == other.getConnectionType();
      }
   }
}
