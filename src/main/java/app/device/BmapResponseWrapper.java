package app.device;

/**
 * Holds a successful response packet; the packet must not be null.
 */
public final class BmapResponseWrapper implements BmapResponse {
   private final Packet responsePacket;

   public BmapResponseWrapper(Packet responsePacket) {
      Checks.checkNotNull(responsePacket, "responsePacket");
      this.responsePacket = responsePacket;
   }
}
