/*
 * Carries the failure message and the underlying cause up to whoever handles CommandException.
 */
package app.device;

/**
 * A BLE connect that failed; the original error is the cause.
 */
public final class BleConnectionFailedException extends CommandException {
    public BleConnectionFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
