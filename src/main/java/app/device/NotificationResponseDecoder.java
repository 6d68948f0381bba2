/*
 * Turns a received notification function-block packet into a typed response.
 * decodeNotificationPacket requires the NOTIFICATION block, then switches on function and
 * operator. STATUS replies are parsed into notification settings built from a function-block code
 * and a bit set, RESET is answered with RESULT, ERROR replies go to BmapErrorResponse, and
 * anything else throws. The decoder keeps no state of its own.
 */
package app.device;

import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.EnumeratedBitSet;
import com.tellalin.bmap.model.FunctionBlocksBitSet;
import com.tellalin.bmap.model.notification.NotificationByFunction;
import com.tellalin.bmap.model.notification.PeriodicNotificationByFunction;
import com.tellalin.bmap.utils.ByteUtils;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationResponseDecoder {
   /**
    * Single shared object, created in the static block; the constructor is private.
    */
   public static final NotificationResponseDecoder INSTANCE;

   private NotificationResponseDecoder() {
   }

   /**
    * Payload bytes are read by fixed index without length checks, so a short payload surfaces as
    * an array or range exception rather than a decoding error.
    */
   public static final BmapResponse decodeNotificationPacket(Packet packet) {
      Intrinsics.checkParameterIsNotNull(packet, "packet");
      boolean isNotificationPacket;
      // Packets from any other block throw IllegalArgumentException, the same guard the heart-rate
      // decoder uses.
      if (packet.functionBlock == FunctionBlock.NOTIFICATION) {
         isNotificationPacket = true;
      } else {
         isNotificationPacket = false;
      }

      if (!isNotificationPacket) {
         throw new IllegalArgumentException("Failed requirement.");
      } else {
         BmapFunction function = packet.function;
         Object response;
         switch(function) {
         case NOTIFICATION_FBLOCK_INFO:
            // Info replies carry no payload to parse.
            response = new EmptyResponse();
            break;
         case NOTIFICATION_RESET:
            switch(packet.operator) {
            case RESULT:
               // Reset is acknowledged with RESULT and its payload is not read.
               response = new NotificationResetResultResponse();
               break;
            case ERROR:
               response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
               break;
            default:
               throw new BadBmapOperatorException(packet);
            }
            break;
         case NOTIFICATION_PERIODIC:
            switch(packet.operator) {
            case STATUS:
               // Layout: bytes 0-1 hold the period, byte 2 the block code, and bytes 3 onward the
               // function bit set. With exactly three bytes, the set is built from an empty array.
               byte[] periodicPayload = packet.payload;
               short period = (short)ByteUtils.convertBytesToInt(periodicPayload[0], periodicPayload[1]);
               // The bit set is built before the block code is looked up, so a two-byte payload
               // fails on this copy first.
               EnumeratedBitSet periodicFunctions = new EnumeratedBitSet(ArraysKt.copyOfRange(periodicPayload, 3, periodicPayload.length));
               BmapPacket.FUNCTION_BLOCK periodicBlock = BmapPacket.FUNCTION_BLOCK.getByValue(periodicPayload[2]);
               // An unknown block code makes getByValue return null. throwNpe turns that into a
               // NullPointerException, so the check below never sees null.
               if (periodicBlock == null) {
                  Intrinsics.throwNpe();
               }

               Intrinsics.checkExpressionValueIsNotNull(periodicBlock, "com.tellalin.bmap.model.Bmap…lue(payload[2].toInt())!!");
               PeriodicNotificationByFunction periodicNotification = new PeriodicNotificationByFunction(period, periodicBlock, periodicFunctions);
               response = new NotificationPeriodicStatusResponse(periodicNotification);
               break;
            case ERROR:
               response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
               break;
            default:
               throw new BadBmapOperatorException(packet);
            }
            break;
         case NOTIFICATION_BY_FUNCTION:
            switch(packet.operator) {
            case STATUS:
               byte[] functionPayload = packet.payload;
               // Same shape as the periodic case without the period: byte 0 is the block code and
               // bytes 1 onward the bit set. A one-byte payload gives an empty set.
               EnumeratedBitSet functions = new EnumeratedBitSet(ArraysKt.copyOfRange(functionPayload, 1, functionPayload.length));
               BmapPacket.FUNCTION_BLOCK block = BmapPacket.FUNCTION_BLOCK.getByValue(packet.payload[0]);
               if (block == null) {
                  Intrinsics.throwNpe();
               }

               Intrinsics.checkExpressionValueIsNotNull(block, "com.tellalin.bmap.model.Bmap…lue(payload[0].toInt())!!");
               NotificationByFunction notification = new NotificationByFunction(block, functions);
               response = new NotificationByFunctionStatusResponse(notification);
               break;
            case ERROR:
               response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
               break;
            default:
               throw new BadBmapOperatorException(packet);
            }
            break;
         case NOTIFICATION_BY_FBLOCK:
            switch(packet.operator) {
            case STATUS:
               // The whole payload, with no header byte, is taken as the bit set of function
               // blocks.
               FunctionBlocksBitSet functionBlocks = new FunctionBlocksBitSet(packet.payload);
               response = new NotificationByFBlockStatusResponse(functionBlocks);
               break;
            case ERROR:
               response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
               break;
            default:
               throw new BadBmapOperatorException(packet);
            }
            break;
         default:
            // Functions without a case here are rejected rather than decoded.
            throw new InvalidBmapFunctionError(packet);
         }

         return (BmapResponse)response;
      }
   }

   static {
      // Runs once at class load, so INSTANCE is ready before first use.
      NotificationResponseDecoder instance = new NotificationResponseDecoder();
      INSTANCE = instance;
   }
}
