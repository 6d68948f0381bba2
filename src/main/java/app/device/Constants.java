/*
 * A static holder only: the private constructor blocks instances, and every force-cancelled call
 * receives the same Status instance.
 */
package app.device;

import com.google.android.gms.common.api.Status;

/**
 * Shared statuses of the API client.
 */
final class Constants {
    /** Given to the calls that are force-cancelled when the service connection is lost. */
    static final Status forceCancelStatus = new Status(8, "The connection to Google Play services was lost");

    private Constants() {
    }
}
