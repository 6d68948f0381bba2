/*
 * Lets a source say whether it serves a device, and build a connection for that device.
 */
package app.device;

public interface ConnectionSource {

  DeviceConnection2 createConnection(DeviceInfo info);

  boolean canHandle(DeviceInfo info);

}
