package com.tellalin.bmap.service.exceptions;

/**
 * A connection failure worth another attempt: BluetoothServiceCore's retry chain resubscribes on
 * this type only.
 */
public class SppConnectionRetryException extends Exception {
    public SppConnectionRetryException(String message) {
        super(message);
    }
}
