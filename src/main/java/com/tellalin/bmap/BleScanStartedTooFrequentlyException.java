/*
 * Exception with a fixed message, shared as one instance, so its stack trace is the one captured
 * when the class was initialized.
 */
package com.tellalin.bmap;

public final class BleScanStartedTooFrequentlyException extends Exception {
    public static final BleScanStartedTooFrequentlyException INSTANCE = new BleScanStartedTooFrequentlyException();

    private BleScanStartedTooFrequentlyException() {
        super("BLE Scan started too frequently");
    }
}
