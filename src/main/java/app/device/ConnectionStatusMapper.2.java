package app.device;

import app.device.cco;
import app.device.com_2;

/**
 * Maps a session to the result of opening its connection.
 */
final class ConnectionStatusMapper<T, R> implements cco {
    public static final ConnectionStatusMapper INSTANCE = new ConnectionStatusMapper();

    ConnectionStatusMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        DeviceSession deviceSession = (DeviceSession) obj;
        com_2.e(deviceSession, "connection");
        return deviceSession.connection.open2();
    }
}
