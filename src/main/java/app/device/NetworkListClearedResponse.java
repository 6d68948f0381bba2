/*
 * Empty BmapResponse; only its class conveys anything, and equality is identity.
 */
package app.device;

public final class NetworkListClearedResponse implements app.device.BmapResponse {
}
