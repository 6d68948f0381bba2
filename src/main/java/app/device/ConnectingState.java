package app.device;

/**
 * Connection state of a device card on the home list: connected, connected a moment ago (shown
 * with the finished icon), connecting, or disconnected.
 */
public enum ConnectingState {
    CONNECTED, FINISHED_CONNECTING, CONNECTING, DISCONNECTED
}
