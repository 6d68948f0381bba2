package app.device;

/**
 * A connection's latest status together with the discovery info of the device it connects to.
 */
public final class ConnectionStatusInfo {
    public final DeviceInfo deviceInfo;
    public final ConnectionManager2.ConnectionStatus status;

    public ConnectionStatusInfo(DeviceInfo deviceInfo, ConnectionManager2.ConnectionStatus status) {
        Preconditions.checkParameterIsNotNull(deviceInfo, "deviceInfo");
        Preconditions.checkParameterIsNotNull(status, "status");
        this.deviceInfo = deviceInfo;
        this.status = status;
    }

    @Override
    public String toString() {
        return "ConnectionStatusInfo(deviceInfo=" + deviceInfo + ", status=" + status + ")";
    }
}
