/*
 * Retryable timeout that keeps the profile id in a field as well as in the message, so handlers
 * can read it without parsing text.
 */
package com.tellalin.bmap.service.exceptions;

/**
 * A connection step did not finish in time; the id is the Bluetooth profile it waited for
 * (0 for SPP, -1 for bonding). Timeouts are retried.
 */
public class SppConnectionTimeoutException extends SppConnectionRetryException {
    private final int profileId;

    public SppConnectionTimeoutException(int profileId) {
        super("Connection timed out, profile " + profileId);
        this.profileId = profileId;
    }

    public int getProfileId() {
        return profileId;
    }
}
