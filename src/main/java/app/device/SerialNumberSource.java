package app.device;

import io.reactivex.Single;

/** Reads the device's identity (serial number). */
public interface SerialNumberSource {
  Single<DeviceIdentity> fetchSerialNumber();
}
