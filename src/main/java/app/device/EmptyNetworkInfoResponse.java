/*
 * No fields or methods; two instances are equal only if identical.
 */
package app.device;

public final class EmptyNetworkInfoResponse implements app.device.BmapResponse {
}
