/*
 * Adapts a ScannedBoseDevice to the DeviceInfo interface used by discovery. Identity checks
 * (stable id, type group, same device or connection, product match) are delegated to
 * DeviceInfo.DeviceInfoHelper. Name, address, guid, type and product values are read from the
 * scanned device's BehaviorRelays on every call rather than stored. Availability and charging
 * state are reached through the OtgMethod transport built in the constructor. Several getters cast
 * relay values and assume they are already set.
 */
package app.device;

import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.jakewharton.rxrelay2.BehaviorRelay;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

import kotlin.jvm.internal.Intrinsics;

/**
 * Device info read live from a scanned device; most getters read the current value of the scanned
 * device's relays, so results can change between calls.
 */
public final class DiscoveredDevice2 implements DeviceInfo {
   private String firmwareVersion;
   public final ScannedBoseDevice scannedDevice;
   private final int categoryCode;
   /**
    * Built once in the constructor. getTransport always returns this same object, and toString
    * reads its relays.
    */
   private final ConnectionMethod liveDiscoveryInfo;

   /**
    * Reads no relay here; each getter fetches its value only when called.
    */
   public DiscoveredDevice2(ScannedBoseDevice scannedDevice) {
      this.scannedDevice = scannedDevice;
      // Every device of this kind reports the same fixed connection type.
      this.categoryCode = 10001;
      // Availability and charging state come through this transport, which wraps the same scanned
      // device.
      this.liveDiscoveryInfo = new ConnectionMethod.OtgMethod(new ScannedDeviceStates(this.scannedDevice));
   }

   @Override
   public final boolean matchesProduct(PurchaseDetails product) {
      // Product matching and connection and device identity are all decided by DeviceInfoHelper,
      // not by this class.
      return DeviceInfo.DeviceInfoHelper.matchesProduct(this, product);
   }

   @Override
   public final boolean isSameConnection(DeviceInfo other) {
      return DeviceInfo.DeviceInfoHelper.isSameConnection(this, other);
   }

   @Override
   public final boolean isSameDevice(DeviceInfo other) {
      return DeviceInfo.DeviceInfoHelper.isSameDevice(this, other);
   }

   @Override
   public final String getId() {
      // This id is the only key for equals and hashCode, and it is the first field in toString.
      return DeviceInfo.DeviceInfoHelper.getStableId(this);
   }

   @Override
   public final DeviceTypeGroups getTypeGroup() {
      return DeviceInfo.DeviceInfoHelper.toTypeGroup(this);
   }

   @Override
   public final String getGuid() {
      BehaviorRelay guidBehaviorRelay = this.scannedDevice.getGuidBehaviorRelay();
      // Null while the guid relay has no value yet.
      return (String)guidBehaviorRelay.getValue();
   }

   @Override
   @ToStringExclude
   public final String getAddress() {
      // Null while the MAC address relay is empty.
      BehaviorRelay macAddressBehaviorRelay = this.scannedDevice.getMacAddressBehaviorRelay();
      Object address = macAddressBehaviorRelay.getValue();
      return (String)address;
   }

   @Override
   public final String getSerialNumber() {
      return this.scannedDevice.getDeviceIdentifier();
   }

   @Override
   public final int getConnectionType() {
      // Always the constant set in the constructor, whatever the scan reports.
      return this.categoryCode;
   }

   @Override
   public final String getName() {
      // Each call re-reads the name relay. Only a null value falls back; an empty name is returned
      // as is.
      BehaviorRelay deviceNameBehaviorRelay = this.scannedDevice.getDeviceNameBehaviorRelay();
      String name = (String)deviceNameBehaviorRelay.getValue();
      // Falls back to the model name while the scanned device has no name yet.
      return name == null ? this.getModelName() : name;
   }

   @Override
   public final String getModelName() {
      // Devices in the secondary group take their name from the device type and product id, not
      // from the product id enum.
      if (DeviceInfo.DeviceInfoHelper.toTypeGroup(this).isInSecondaryGroup()) {
         return DeviceNames.getProductName(this.getDeviceType(), this.getProductId());
      }

      BehaviorRelay boseProductIdBehaviorRelay = this.scannedDevice.getBoseProductIdBehaviorRelay();
      Object productId = boseProductIdBehaviorRelay.getValue();
      // The product id relay must hold a value here; a null value fails with a
      // NullPointerException.
      String originalName = ((BoseProductId)productId).getOriginalName();
      return originalName;
   }

   @Override
   public final long getTimestamp() {
      BehaviorRelay lastSeenBehaviorRelay = this.scannedDevice.getLastSeenBehaviorRelay();
      Object lastSeen = lastSeenBehaviorRelay.getValue();
      // The last-seen relay must hold a value; a null value fails on unboxing.
      return ((Number)lastSeen).longValue();
   }

   @Override
   public final int getDeviceType() {
      // Every call reads the relay again, so the type follows the latest product id.
      BehaviorRelay boseProductIdBehaviorRelay = this.scannedDevice.getBoseProductIdBehaviorRelay();
      Object productId = boseProductIdBehaviorRelay.getValue();
      return toDeviceType((BoseProductId)productId);
   }

   @Override
   public final Integer getVendorId() {
      // Keys the table by the enum constant's name, for example RIO. For a product missing from
      // the table with variant 5, the result is ProductVariants.combine(3, 5).
      Integer knownType = (Integer)DeviceNames.getDeviceNameToType().get(this.scannedDevice.getBoseProductId().name());
      // Product ids missing from the name table fall back to type 3.
      int deviceType = knownType != null ? knownType.intValue() : 3;
      BehaviorRelay productVariantBehaviorRelay = this.scannedDevice.getProductVariantBehaviorRelay();
      Object productVariant = productVariantBehaviorRelay.getValue();
      // The product variant relay must hold a value; a null value fails on unboxing.
      return ProductVariants.combine(deviceType, ((Number)productVariant).intValue());
   }

   @Override
   public final Integer getProductId() {
      BehaviorRelay productVariantBehaviorRelay = this.scannedDevice.getProductVariantBehaviorRelay();
      // The product id reported here is the product variant relay's raw value. It is null while
      // the relay is empty, whereas getVendorId fails in that case.
      return (Integer)productVariantBehaviorRelay.getValue();
   }

   @Override
   public final String getFirmwareVersion() {
      return this.firmwareVersion;
   }

   @Override
   public final ConnectionMethod getTransport() {
      return this.liveDiscoveryInfo;
   }

   /**
    * Equality and hash code use only the id, so two scans of the same device are equal even if
    * name or address differ.
    */
   @Override
   public final boolean equals(Object other) {
      if (other == null) {
         return false;
      }
      if (other == this) {
         return true;
      }
      if (!(other instanceof DiscoveredDevice2)) {
         return false;
      }
      // Compares with null-aware equality, so two devices whose ids are both null count as equal.
      return Intrinsics.areEqual(DeviceInfo.DeviceInfoHelper.getStableId(this), DeviceInfo.DeviceInfoHelper.getStableId((DiscoveredDevice2)other));
   }

   @Override
   public final int hashCode() {
      // The hash uses the same id as equals, so equal devices always hash the same.
      return new HashCodeBuilder(29473, 41221).append(DeviceInfo.DeviceInfoHelper.getStableId(this)).toHashCode();
   }

   @Override
   public final String toString() {
      ToStringStyle style = (ToStringStyle)NonNullToStringStyle.getDefaultStyle();
      // Id, name and address are passed through the sanitizer before they reach logs.
      ToStringBuilder builder = new ToStringBuilder(this, style)
              .append("id", LogSanitizer.sanitize(DeviceInfo.DeviceInfoHelper.getStableId(this)))
              .append("name", LogSanitizer.sanitize(this.getName()))
              .append("address", LogSanitizer.sanitize(this.getAddress()))
              .append("device type", DeviceNames.getDeviceTypeToName().get(this.getDeviceType()))
              .append("original model name", this.getModelName());

      // isCharging comes from the transport's observeEnabled relay, and isAvailableToConnect comes
      // from its observeConnected relay.
      Boolean isCharging;
      // A missing relay value is shown as false rather than left out.
      if (this.liveDiscoveryInfo instanceof ConnectionMethod.OtgMethod && ((ConnectionMethod.OtgMethod)this.liveDiscoveryInfo).info.observeEnabled().getValue() != null) {
         isCharging = (Boolean)((ConnectionMethod.OtgMethod)this.liveDiscoveryInfo).info.observeEnabled().getValue();
      } else {
         isCharging = Boolean.FALSE;
      }
      builder = builder.append("isCharging", isCharging.booleanValue());

      Boolean isAvailableToConnect;
      if (this.liveDiscoveryInfo instanceof ConnectionMethod.OtgMethod && ((ConnectionMethod.OtgMethod)this.liveDiscoveryInfo).info.observeConnected().getValue() != null) {
         isAvailableToConnect = (Boolean)((ConnectionMethod.OtgMethod)this.liveDiscoveryInfo).info.observeConnected().getValue();
      } else {
         isAvailableToConnect = Boolean.FALSE;
      }

      String description = builder.append("isAvailableToConnect", isAvailableToConnect.booleanValue()).build();
      return description;
   }

   /**
    * Maps product ids to device type numbers; two products share type 1, and unknown products give
    * -1.
    */
   private static int toDeviceType(BoseProductId productId) {
      // A null product id throws NullPointerException on the switch before any case is tested. For
      // example, GOODYEAR and BAYWOLF both give 1, and ANGUS gives 24.
      switch (productId) {
      case RIO:
         return 2;
      case GOODYEAR:
      case BAYWOLF:
         return 1;
      case EDDIE:
         return 3;
      case PROFESSOR:
         return 4;
      case GINGER_CHEEVERS:
         return 5;
      case ANGUS:
         return 24;
      case FLIPPER:
         return 7;
      case TAYLOR:
         return 8;
      case EDDIE_CLUB:
         return 9;
      case REVEL_RIGHT:
         return 10;
      case LANDO_RIGHT:
         return 13;
      case OLIVIA:
         return 22;
      case VEDDER:
         return 23;
      case LINUS:
         return 19;
      case EXETER:
         return 20;
      case SAN_DIEGO:
         return 21;
      case FERRARI:
         return 16;
      case LOTUS:
         return 18;
      case MCLAREN:
         return 17;
      // Any other product gives -1, and toString then looks up -1 in the type-to-name table.
      default:
         return -1;
      }
   }
}
