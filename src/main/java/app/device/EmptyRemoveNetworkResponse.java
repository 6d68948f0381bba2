/*
 * Empty marker class; inherits identity-based equals and hashCode from Object.
 */
package app.device;

public final class EmptyRemoveNetworkResponse implements app.device.BmapResponse {
}
