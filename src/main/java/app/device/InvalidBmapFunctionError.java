/*
 * Exception carrying the packet whose function was invalid; it has no message, and equality and
 * hashing depend only on that packet.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class InvalidBmapFunctionError extends RuntimeException {
   private final Packet packet;

   public InvalidBmapFunctionError(Packet packet) {
      super();
      Intrinsics.checkNotNullParameter(packet, "packet");
      this.packet = packet;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof InvalidBmapFunctionError) {
            InvalidBmapFunctionError that = (InvalidBmapFunctionError) other;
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
      // Uses the packet's hash, so errors that are equal by packet hash alike.
      Packet packet = this.packet;
      if (packet != null) {
         return packet.hashCode();
      }
      return 0;
   }

   @Override
   public final String toString() {
      return "InvalidBmapFunctionError(packet=" + packet + ")";
   }
}
