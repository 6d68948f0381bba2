/*
 * Turns a received augmented-reality packet into a typed response by switching on its function and
 * then its operator, and keeps no state between calls.
 */
package app.device;

import com.tellalin.bmap.model.enums.ARClientConnectionStatus;
import com.tellalin.bmap.model.enums.ARStreamingStatus;

public final class AugmentedRealityPacketParser {
   public static final AugmentedRealityPacketParser instance = new AugmentedRealityPacketParser();

   private AugmentedRealityPacketParser() {
   }

   /**
    * Rejects packets from other function blocks with IllegalArgumentException and then dispatches;
    * three functions are handled, and all others throw InvalidBmapFunctionError.
    */
   public static final BmapResponse parse(Packet packet) {
      if (packet.functionBlock != FunctionBlock.AUGMENTED_REALITY) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      switch (packet.function) {
         case AUGMENTED_REALITY_FBLOCK_INFO:
            return new EmptyResponse();
         case AUGMENTED_REALITY_GET_ALL:
            switch (packet.operator) {
               case RESULT:
                  // The GET_ALL result is returned without reading the payload.
                  return new AugmentedRealityGetAllResult();
               case ERROR: {
                  BmapErrorResponse.BmapErrorResponseFactory companion = BmapErrorResponse.DEFAULT_INSTANCE;
                  return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
               }
               default:
                  throw new BadBmapOperatorException(packet);
            }
         case AUGMENTED_REALITY_STATUS:
            switch (packet.operator) {
               case STATUS: {
                  AugmentedRealityStatusResponse.Companion companion = AugmentedRealityStatusResponse.companion;
                  byte[] payload = packet.payload;
                  // Byte 0 gives the client connection status and byte 1 the streaming status, so
                  // a status payload needs at least two bytes; any further bytes are ignored.
                  ARClientConnectionStatus clientStatus = ARClientConnectionStatus.getByValue(payload[0]);
                  ARStreamingStatus streamingStatus = ARStreamingStatus.getByValue(payload[1]);
                  return new AugmentedRealityStatusResponse(clientStatus, streamingStatus);
               }
               case ERROR: {
                  BmapErrorResponse.BmapErrorResponseFactory companion = BmapErrorResponse.DEFAULT_INSTANCE;
                  return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
               }
               default:
                  throw new BadBmapOperatorException(packet);
            }
         default:
            throw new InvalidBmapFunctionError(packet);
      }
   }
}
