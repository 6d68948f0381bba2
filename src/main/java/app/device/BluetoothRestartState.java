/*
 * Holds one process-wide flag that is written through setRestarting; it is volatile, so a write
 * made on one thread is seen by other threads without locking.
 */
package app.device;

/**
 * Whether Bluetooth is being restarted on purpose (disabled to be enabled again), so that the
 * off state it passes through is not taken for the user turning Bluetooth off.
 */
public final class BluetoothRestartState {
    public static final Companion companion = new Companion();

    private static volatile boolean restarting;

    private BluetoothRestartState() {
    }

    public static final void setRestarting(boolean restarting) {
        BluetoothRestartState.restarting = restarting;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
