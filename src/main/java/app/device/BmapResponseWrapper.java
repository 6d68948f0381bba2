/*
 * Wraps a raw Packet so it can be passed wherever a BmapResponse is expected; the packet must not
 * be null.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class BmapResponseWrapper implements BmapResponse {
   private final Packet responsePacket;

   public BmapResponseWrapper(Packet responsePacket) {
      Intrinsics.checkNotNullParameter(responsePacket, "responsePacket");
      this.responsePacket = responsePacket;
   }
}
