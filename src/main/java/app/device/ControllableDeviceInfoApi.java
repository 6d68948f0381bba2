/*
 * Getters and setters that a device model provides; DefaultImpls holds a static body of
 * getDescription that takes the device as its argument, for implementations to delegate to.
 */
package app.device;

import java.util.List;

/**
 * What a device tells about itself as a product: its connections, type, name and the
 * unified-communications flag that the device manager sets once it is reported.
 */
public interface ControllableDeviceInfoApi {
    String getDescription();

    List<ConnectionDetails> getConnectionDetails();

    int getDeviceType();

    String getName();

    void setUnifiedCommunicationsConfig(Boolean bool);

    Boolean getUnifiedCommunicationsConfig();

    public static final class DefaultImpls {
        /**
         * The name of the device type from DeviceNames; a type with no entry gets a fixed
         * fallback text, so the result is never null.
         */
        public static String getDescription(ControllableDeviceInfoApi info) {
            // Example: a device type with an entry maps to its name, while a type missing from the
            // map, or mapped to null, gets the fallback text.
            String name = DeviceNames.getDeviceTypeToName().get(info.getDeviceType());
            return name == null ? "Bose unknown device" : name;
        }
    }
}
