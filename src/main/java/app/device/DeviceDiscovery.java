/*
 * Merges the DeviceInfo records seen for one device across its connections into a single
 * DiscoveredDevice3 view. The constructor takes the guid, type and serial number from the first
 * info. update then either swaps in a newer info for a known connection or appends one for a new
 * connection. Getters whose value can differ per connection scan the list in order and return the
 * first non-null value, so earlier entries win. For example, if the first connection has no vendor
 * id and the second has one, the second's is returned.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * What discovery knows about one device: every DeviceInfo seen for it (one per connection), the
 * guid, type and serial number. The first info is the one the device was created from.
 */
public final class DeviceDiscovery implements DiscoveredDevice3 {
  /**
   * Copy-on-write, so the getters can iterate while update runs on another thread without a
   * ConcurrentModificationException. The list is never empty, because the constructor adds one
   * entry and nothing here removes any.
   */
  public final List<DeviceInfo> deviceInfos = new CopyOnWriteArrayList<>();
  public String guid;
  /**
   * Fixed at construction, so later infos never change the type.
   */
  public final int deviceType;
  public String serialNumber;

  public DeviceDiscovery(DeviceInfo deviceInfo) {
    Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
    this.deviceInfos.add(deviceInfo);
    this.guid = deviceInfo.getGuid();
    this.deviceType = deviceInfo.getDeviceType();
    this.serialNumber = deviceInfo.getSerialNumber();
  }

  public DeviceInfo defaultDeviceInfo() {
    return this.deviceInfos.get(0);
  }

  /** Replaces the info seen over the same connection, or adds it as a new connection. */
  public void update(DeviceInfo deviceInfo) {
    Intrinsics.checkNotNullParameter(deviceInfo, "deviceInfo");
    for (int i = 0; i < this.deviceInfos.size(); i++) {
      if (this.deviceInfos.get(i).isSameConnection(deviceInfo)) {
        this.deviceInfos.set(i, deviceInfo);
        return;
      }
    }
    this.deviceInfos.add(deviceInfo);
    // The serial number is filled in only when a new connection is added and only while it is
    // still null. Replacing the info of a known connection never touches it.
    if (this.serialNumber == null) {
      this.serialNumber = deviceInfo.getSerialNumber();
    }
  }

  /** The latest signal strength scanned for this device, or null when it was not scanned. */
  public Integer getRssi() {
    // Returns the value of the first scanned info whose relay holds one, in list order. Infos of
    // other kinds are skipped.
    for (DeviceInfo info : this.deviceInfos) {
      if (info instanceof DiscoveredDevice2) {
        Integer rssi = ((DiscoveredDevice2) info).scannedDevice.getRssiBehaviorRelay().getValue();
        if (rssi != null) {
          return rssi;
        }
      }
    }
    return null;
  }

  public String getFirmwareVersion() {
    for (DeviceInfo info : this.deviceInfos) {
      if (info.getFirmwareVersion() != null) {
        return info.getFirmwareVersion();
      }
    }
    return null;
  }

  public Integer getVendorId() {
    for (DeviceInfo info : this.deviceInfos) {
      if (info.getVendorId() != null) {
        return info.getVendorId();
      }
    }
    return null;
  }

  @Override
  public String getId() {
    return DiscoveredDeviceUtils.resolveId(this);
  }

  @Override
  public String getGuid() {
    return this.guid;
  }

  /** As in SimpleDiscoveryInfo, the serial number stands as the product id. */
  @Override
  public String getProductId() {
    return this.serialNumber;
  }

  @Override
  public String getName() {
    return defaultDeviceInfo().getName();
  }

  @Override
  public int getDeviceType() {
    return this.deviceType;
  }

  @Override
  public List<ConnectionDetails> getAddresses() {
    List<ConnectionDetails> addresses = new ArrayList<>();
    for (DeviceInfo info : this.deviceInfos) {
      addresses.add(new ConnectionDetails(info.getConnectionType(), info.getAddress(), info.getTimestamp()));
    }
    return addresses;
  }
}
