/*
 * Exposes a device's firmware version, product name and serial number as strings.
 */
package app.device;

public interface DeviceIdentity {
   String getFirmwareVersion();

   String getProductName();

   String getSerialNumber();
}
