/*
 * Lists four connection states: disconnected, connecting, finished connecting and connected; the
 * companion holds nothing.
 */
package app.device;

public enum ConnectionState3 {
    DISCONNECTED,
    CONNECTING,
    FINISHED_CONNECTING,
    CONNECTED;

    public static final Companion Companion = new Companion();


    public static final class Companion {
        private Companion() {
        }
    }
}
