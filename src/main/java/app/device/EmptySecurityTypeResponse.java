/*
 * Holds no state; any meaning comes solely from being this class.
 */
package app.device;

public final class EmptySecurityTypeResponse implements app.device.BmapResponse {
}
