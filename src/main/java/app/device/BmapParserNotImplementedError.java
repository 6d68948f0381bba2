/*
 * Exception carrying the packet that had no parser, with no message of its own; two instances are
 * equal when they hold equal packets.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class BmapParserNotImplementedError extends RuntimeException {
   private final Packet packet;

   public BmapParserNotImplementedError(Packet packet) {
      super();
      Intrinsics.checkNotNullParameter(packet, "packet");
      this.packet = packet;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof BmapParserNotImplementedError) {
            BmapParserNotImplementedError that = (BmapParserNotImplementedError) other;
            if (Intrinsics.areEqual(packet, that.packet)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      // Equal packets give equal hash codes, keeping hashCode consistent with equals.
      Packet packet = this.packet;
      if (packet != null) {
         return packet.hashCode();
      }
      return 0;
   }

   @Override
   public final String toString() {
      return "BmapParserNotImplementedError(packet=" + packet + ")";
   }
}
