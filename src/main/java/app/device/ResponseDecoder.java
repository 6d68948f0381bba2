/*
 * Maps a packet to its typed response by switching first on its function and then on its operator.
 * All of the logic sits in one static method, and the stateless singleton is not needed to call
 * it. Any pair of function and operator without a case ends in an exception, never in a null
 * result.
 */
package app.device;

public final class ResponseDecoder {
   public static final ResponseDecoder INSTANCE = new ResponseDecoder();

   private ResponseDecoder() {
   }

   // Turns a packet of the CONTROL function block into its typed response.
   public static final BmapResponse decode(Packet packet) {
      // A packet from any other function block is rejected with an IllegalArgumentException before
      // its function is looked at.
      if (packet.functionBlock == FunctionBlock.CONTROL) {
         switch(packet.function) {
         // Factory default accepts only RESULT, so even an ERROR packet throws here. Its response,
         // like the power and get-all results, is built without reading the packet.
         case CONTROL_FACTORY_DEFAULT:
             switch(packet.operator) {
                 case RESULT:
                     return new FactoryDefaultResultResponse();
                 default:
                     throw new BadBmapOperatorException(packet);
             }

         case CONTROL_BMAP_ROLE:
             switch(packet.operator) {
                 case STATUS:
                 // STATUS falls through to RESULT, so both operators decode into the same role
                 // result.
                 case RESULT:
                     return BmapRoleResultResponse.Companion.fromPacket(packet);
                 case ERROR:
                     // ERROR packets of each function except factory default are decoded by the
                     // one shared error response.
                     return BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                 default:
                     throw new BadBmapOperatorException(packet);
             }

         case CONTROL_CHIRP:
             switch(packet.operator) {
                 case STATUS:
                     return ChirpStatusResponse.Companion.fromPacket(packet);
                 case RESULT:
                     return ChirpResultResponse.Companion.fromPacket(packet);
                 case ERROR:
                     return BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                 default:
                     throw new BadBmapOperatorException(packet);
             }

         // With no RESULT case here, a RESULT packet for this function throws
         // BadBmapOperatorException.
         case CONTROL_FBLOCK_INFO:
             switch(packet.operator) {
                 case STATUS:
                     return FBlockInfoStatusResponse.Companion.fromPacket(packet);
                 case ERROR:
                     return BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                 default:
                     throw new BadBmapOperatorException(packet);
             }

         case CONTROL_POWER:
             switch(packet.operator) {
                 case STATUS:
                     return PowerStatusResponse.Companion.fromPacket(packet);
                 case RESULT:
                     return new PowerResultResponse();
                 case ERROR:
                     return BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                 default:
                     throw new BadBmapOperatorException(packet);
             }

         case CONTROL_CLIENT_INTERACTION:
             switch(packet.operator) {
                 case STATUS:
                 case RESULT:
                     return ClientInteractionStatusResponse.Companion.fromPacket(packet);
                 // PROCESSING is accepted only for client interaction; for every other function it
                 // reaches the default case and throws.
                 case PROCESSING:
                     return new ClientInteractionProcessingResponse();
                 case ERROR:
                     return BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                 default:
                     throw new BadBmapOperatorException(packet);
             }

         case CONTROL_GET_ALL:
             switch(packet.operator) {
                 case RESULT:
                     return new GetAllResultResponse();
                 case ERROR:
                     return BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
                 default:
                     throw new BadBmapOperatorException(packet);
             }

         // An unknown control function throws InvalidBmapFunctionError rather than the operator
         // exception used inside each case.
         default:
            throw new InvalidBmapFunctionError(packet);
         }
      } else {
         throw new IllegalArgumentException("Failed requirement.".toString());
      }
   }
}
