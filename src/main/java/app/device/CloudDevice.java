/*
 * Holds a device reached over the cloud connection type. Every field except one nullable Boolean
 * flag is fixed at construction. The constructor sets the device type and connection type itself,
 * and equality and hashing cover every field. toString is delegated to a field-based builder.
 * getConnectionDetails returns the address list reference passed to the constructor.
 */
package app.device;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CloudDevice implements ControllableDeviceInfoApi {
   /**
    * Must be non-null. getConnectionDetails returns it as stored.
    */
   private final List<ConnectionDetails> addresses;
   private final String firmwareVersion;
   private final String guid;
   private final int connectionType;
   private final int deviceType;
   private final String modelName;
   private final String name;
   /**
    * The only non-final field. It is read and written through the unified-communications accessors
    * and may be null.
    */
   private Boolean otgConnected;
   private final Integer productId;
   private final String serialNumber;
   private final Integer vendorId;

   /**
    * guid, addresses, modelName, name and firmwareVersion must be non-null. serialNumber,
    * vendorId, productId and otgConnected may be null.
    */
   public CloudDevice(String guid, String serialNumber, List<ConnectionDetails> addresses, String modelName, String name, Integer vendorId, Integer productId, String firmwareVersion, Boolean otgConnected) {
      Intrinsics.checkNotNullParameter(guid, "guid");
      Intrinsics.checkNotNullParameter(addresses, "addresses");
      Intrinsics.checkNotNullParameter(modelName, "modelName");
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(firmwareVersion, "firmwareVersion");
      this.guid = guid;
      this.serialNumber = serialNumber;
      this.addresses = addresses;
      this.modelName = modelName;
      // The device type is always 16 whatever the arguments, and DeviceNames.getDeviceCategory
      // puts 16 in category 2.
      this.deviceType = 16;
      this.name = name;
      this.vendorId = vendorId;
      this.productId = productId;
      // The connection type is always 10002, which ConnectionTypeNames.getTypeName reports as
      // cloud.
      this.connectionType = 10002;
      this.firmwareVersion = firmwareVersion;
      this.otgConnected = otgConnected;
   }

   @Override
   public String getDescription() {
      // Delegates to the interface's default implementation, passing this device.
      return ControllableDeviceInfoApi.DefaultImpls.getDescription(this);
   }

   @Override
   public List<ConnectionDetails> getConnectionDetails() {
      return this.addresses;
   }

   @Override
   public int getDeviceType() {
      return this.deviceType;
   }

   @Override
   public String getName() {
      return this.name;
   }

   @Override
   public void setUnifiedCommunicationsConfig(Boolean otgConnected) {
      // Replaces otgConnected. That field takes part in equals and hashCode, so both results can
      // change after this call.
      this.otgConnected = otgConnected;
   }

   @Override
   public Boolean getUnifiedCommunicationsConfig() {
      return this.otgConnected;
   }

   @Override
   public String toString() {
      return FieldsToStringBuilder.Companion.toStringOf(this);
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order as result = (result + fieldHash) * 31, with a null
      // field adding 0. The int fields deviceType and connectionType are added directly.
      String guid = this.guid;
      int result = (guid != null ? guid.hashCode() : 0) * 31;
      String serialNumber = this.serialNumber;
      result = (result + (serialNumber != null ? serialNumber.hashCode() : 0)) * 31;
      List<ConnectionDetails> addresses = this.addresses;
      result = (result + (addresses != null ? addresses.hashCode() : 0)) * 31;
      String modelName = this.modelName;
      result = ((result + (modelName != null ? modelName.hashCode() : 0)) * 31 + this.deviceType) * 31;
      String name = this.name;
      result = (result + (name != null ? name.hashCode() : 0)) * 31;
      Integer vendorId = this.vendorId;
      result = (result + (vendorId != null ? vendorId.hashCode() : 0)) * 31;
      Integer productId = this.productId;
      result = ((result + (productId != null ? productId.hashCode() : 0)) * 31 + this.connectionType) * 31;
      String firmwareVersion = this.firmwareVersion;
      result = (result + (firmwareVersion != null ? firmwareVersion.hashCode() : 0)) * 31;
      Boolean otgConnected = this.otgConnected;
      return result + (otgConnected != null ? otgConnected.hashCode() : 0);
   }

   @Override
   public boolean equals(Object other) {
      // The same instance short-circuits to true. Otherwise other must be a CloudDevice with every
      // field equal, and areEqual treats two nulls as equal.
      boolean same = this == other;
      boolean result = true;
      if (!same) {
         if (other instanceof CloudDevice) {
            CloudDevice device = (CloudDevice)other;
            if (!Intrinsics.areEqual(this.guid, device.guid)
                    || !Intrinsics.areEqual(this.serialNumber, device.serialNumber)
                    || !Intrinsics.areEqual(this.addresses, device.addresses)
                    || !Intrinsics.areEqual(this.modelName, device.modelName)
                    || this.deviceType != device.deviceType
                    || !Intrinsics.areEqual(this.name, device.name)
                    || !Intrinsics.areEqual(this.vendorId, device.vendorId)
                    || !Intrinsics.areEqual(this.productId, device.productId)
                    || this.connectionType != device.connectionType
                    || !Intrinsics.areEqual(this.firmwareVersion, device.firmwareVersion)
                    || !Intrinsics.areEqual(this.otgConnected, device.otgConnected)) {
               result = false;
            }
         } else {
            result = false;
         }
      }

      return result;
   }
}
