/*
 * Marker response without data; identity is its only equality, since equals is inherited.
 */
package app.device;

public final class EmptyConfigureNetworkResponse implements app.device.BmapResponse {
}
