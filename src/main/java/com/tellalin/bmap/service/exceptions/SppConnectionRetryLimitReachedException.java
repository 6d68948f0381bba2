/*
 * Checked exception outside the SppConnectionRetryException hierarchy, so a retry that matches on
 * that type does not resubscribe on it.
 */
package com.tellalin.bmap.service.exceptions;

/** The connection was retried as often as allowed and still failed. */
public class SppConnectionRetryLimitReachedException extends Exception {
    public SppConnectionRetryLimitReachedException() {
        super("Spp connection retry limit reached");
    }
}
