/*
 * Stateless BmapResponse; each instance equals only itself under inherited equals.
 */
package app.device;

public final class GetAllProcessingPacket implements app.device.BmapResponse {
}
