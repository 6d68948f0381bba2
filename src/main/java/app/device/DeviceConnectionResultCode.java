/*
 * Five outcome codes that a connection attempt can report.
 */
package app.device;

public enum DeviceConnectionResultCode {
    DEVICE_CONNECTED,
    CONNECTION_SUCCESS,
    REQUIRES_ONBOARDING,
    BAD_BOND,
    CONNECTION_FAILED
}
