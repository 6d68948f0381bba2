/*
 * Represents a device error reply as both a response and a throwable RuntimeException, tying the
 * failing packet to its ErrorCode. The exception message is the ErrorCode's message, and equality,
 * hashing and the text form all cover the packet and the error.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class BmapErrorResponse extends RuntimeException implements BmapResponse {
   public final Packet packet;
   private final ErrorCode error;

   public static final class BmapErrorResponseFactory {
      private BmapErrorResponseFactory() {
      }

      /**
       * Packets that carry no error code become UNKNOWN_ERROR, so each instance built here has a
       * non-null error.
       */
      public static BmapErrorResponse fromPacket(Packet packet) {
         Intrinsics.checkNotNullParameter(packet, "packet");
         ErrorCode error = packet.getError();
         return new BmapErrorResponse(packet, error != null ? error : ErrorCode.UNKNOWN_ERROR);
      }
   }
   public static final BmapErrorResponseFactory DEFAULT_INSTANCE = new BmapErrorResponseFactory();

   public BmapErrorResponse(Packet srcPacket, ErrorCode error) {
      // Java runs super first, so error.message is read before the checks below.
      super(error.message);
      Intrinsics.checkNotNullParameter(srcPacket, "srcPacket");
      Intrinsics.checkNotNullParameter(error, "error");
      packet = srcPacket;
      this.error = error;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof BmapErrorResponse) {
            BmapErrorResponse that = (BmapErrorResponse) other;
            if (Intrinsics.areEqual(packet, that.packet) && Intrinsics.areEqual(error, that.error)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      Packet packet = this.packet;
      // Combines as 31 * packetHash + errorHash; for example, packet hash 2 and error hash 5 give
      // 67.
      int result = (packet != null ? packet.hashCode() : 0) * 31;
      ErrorCode error = this.error;
      return result + (error != null ? error.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return "BmapErrorResponse(srcPacket=" + packet + ", error=" + error + ")";
   }
}
