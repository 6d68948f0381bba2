/*
 * Models override answers only when their payload names the request they answer, as
 * ChannelParameter2 does with channel and type.
 */
package app.device;

/**
 * Common type of every response model that PacketParser builds from a device packet.
 */
public interface BmapResponse {
  /** Whether this reply answers the request: any request of its function, unless it names what it answers. */
  default boolean answers(Packet request) {
    return true;
  }
}
