/*
 * Presents a wrapped device as controllable-device info. Name, type and connection details are
 * read from the device and its features on every call, and the nullable unified-communications
 * flag is the only state kept here. Equality and hash code depend only on the wrapped device, so
 * two wrappers of equal devices compare equal even when their flags differ.
 */
package app.device;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ControllableDeviceInfo implements ControllableDeviceInfoApi {
    /**
     * Stays null until a caller sets it. DeviceManager sets it from a connection's
     * unified-communications stream when the device supports feature 30235.
     */
    private Boolean unifiedCommunicationsConfig;
    private final Device controllableDevice;

    public ControllableDeviceInfo(Device device) {
        Intrinsics.checkNotNullParameter(device, "controllableDevice");
        this.controllableDevice = device;
    }

    @Override
    public final String getDescription() {
        // Delegates to the interface's default implementation and passes this wrapper in.
        return ControllableDeviceInfoApi.DefaultImpls.getDescription(this);
    }

    @Override
    public final List<ConnectionDetails> getConnectionDetails() {
        return this.controllableDevice.features().getAddresses();
    }

    @Override
    public final int getDeviceType() {
        return this.controllableDevice.features().deviceType;
    }

    @Override
    public final String getName() {
        return this.controllableDevice.getName();
    }

    @Override
    public final void setUnifiedCommunicationsConfig(Boolean bool) {
        this.unifiedCommunicationsConfig = bool;
    }

    @Override
    public final Boolean getUnifiedCommunicationsConfig() {
        return this.unifiedCommunicationsConfig;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ControllableDeviceInfo) && Intrinsics.areEqual(this.controllableDevice, ((ControllableDeviceInfo) obj).controllableDevice);
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        Device device = this.controllableDevice;
        return device != null ? device.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "ControllableDeviceInfo(controllableDevice=" + this.controllableDevice + ")";
    }
}
