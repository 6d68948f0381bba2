/*
 * Empty BmapResponse type; callers can only distinguish it by its class.
 */
package app.device;

public final class EmptyEncryptedConfigureResponse implements app.device.BmapResponse {
}
