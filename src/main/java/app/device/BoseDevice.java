/*
 * Describes a connectable device through its connection details, connection flag, numeric type and
 * name. DeviceTypeHelper turns the numeric type into a label through DeviceNames, and uses a fixed
 * fallback label when the type has no entry.
 */
package app.device;

import java.util.List;

public interface BoseDevice {
    List<ConnectionDetails> getDevices();

    Boolean getConnected();

    int getDeviceType();

    String getDeviceName();

    void setConnected(Boolean bool);

    public final class DeviceTypeHelper {
        public static String getDeviceTypeName(BoseDevice boseDevice) {
            DeviceNames deviceNames = DeviceNames.instance;
            String str = (String) DeviceNames.getDeviceTypeToName().get(Integer.valueOf(boseDevice.getDeviceType()));
            return str == null ? "Bose unknown device" : str;
        }
    }
}
