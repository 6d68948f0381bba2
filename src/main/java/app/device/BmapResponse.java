package app.device;

/**
 * Common type of every response model that PacketParser builds from a device packet.
 */
public interface BmapResponse {
}
