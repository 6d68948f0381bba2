/*
 * Unchecked exception with a free-form message; SppConnectionTimeoutException extends it, so
 * timeouts take the same retry path.
 */
package com.tellalin.bmap.service.exceptions;

/**
 * A connection failure worth another attempt: BluetoothServiceCore's retry chain resubscribes on
 * this type only. Unchecked, because SppConnectionManager throws it from inside the connect action.
 */
public class SppConnectionRetryException extends RuntimeException {
    public SppConnectionRetryException(String message) {
        super(message);
    }
}
