/*
 * Turns a received heart-rate function-block packet into a typed response object.
 * decodeHeartRatePacket first requires the packet's block to be HEART_RATE. It then switches on
 * the function and, inside each function, on the operator. A STATUS reply (RESULT for GET_ALL) is
 * parsed from fixed byte offsets of the payload, an ERROR reply is passed to BmapErrorResponse,
 * and any other operator or function raises an exception. No state is kept between calls, and the
 * decoder is reached through INSTANCE or the static method.
 */
package app.device;

import com.tellalin.bmap.model.enums.Gender;
import com.tellalin.bmap.model.enums.HeartRateActivityMode;
import com.tellalin.bmap.model.enums.HeartRateMonitorStatus;
import com.tellalin.bmap.model.enums.HeartRateZone;
import com.tellalin.bmap.utils.ByteUtils;

import java.nio.charset.Charset;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class HeartRateResponseDecoder {
   /**
    * The constructor is private, so this is the only object of the class; it holds no other
    * fields.
    */
   public static final HeartRateResponseDecoder INSTANCE;

   private HeartRateResponseDecoder() {
   }

   /**
    * Reads the payload by absolute index with no length check, so a payload shorter than its
    * function's layout ends in ArrayIndexOutOfBoundsException rather than a decoding error. Each
    * multi-byte field is built by ByteUtils.convertBytesToInt from two adjacent bytes and cast to
    * short, which keeps only the low 16 bits of the int.
    */
   public static final BmapResponse decodeHeartRatePacket(Packet packet) {
      // Kotlin runtime check: a null packet throws here, before any field is read.
      Intrinsics.checkParameterIsNotNull(packet, "packet");
      boolean isHeartRatePacket;
      // Works like Kotlin's require. A packet from any other block throws IllegalArgumentException
      // with the stock message, so callers must route packets by block before calling.
      if (packet.functionBlock == FunctionBlock.HEART_RATE) {
         isHeartRatePacket = true;
      } else {
         isHeartRatePacket = false;
      }

      if (!isHeartRatePacket) {
         throw new IllegalArgumentException("Failed requirement.");
      } else {
         BmapFunction function = packet.function;
         // Scratch values reused across the cases; each case assigns only the ones it passes to
         // its response.
         short first;
         short second;
         short third;
         short fourth;
         short fifth;
         short sixth;
         short seventh;
         short eighth;
         short ninth;
         // Declared as Object and cast once at the end, so each branch only has to assign some
         // response or throw.
         Object response;
         switch(function) {
         case HEART_RATE_FBLOCK_INFO:
            // Info replies carry nothing to parse, so neither the operator nor the payload is
            // read.
            response = new EmptyResponse();
            break;
         case HEART_RATE_HEART_RATE_READING_RELIABILITY:
            switch(packet.operator) {
            case STATUS:
               // Reliability is the single raw byte at offset 0, passed on as a signed byte.
               response = new HeartRateHeartRateReadingReliabilityStatusResponse(packet.payload[0]);
               break;
            case ERROR:
               // Every function handles ERROR the same way: the whole packet goes to the shared
               // error decoder.
               response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
               break;
            default:
               // Any other operator is rejected as an invalid reply for this function.
               throw new BadBmapOperatorException(packet);
            }
            break;
         case HEART_RATE_FIRMWARE_VERSION:
            switch(packet.operator) {
            case STATUS:
               // Copies the whole payload and decodes it as UTF-8. An empty payload gives an empty
               // string, and invalid byte sequences become replacement characters instead of
               // failing.
               response = new HeartRateFirmwareVersionStatusResponse(new String(ArraysKt.copyOfRange(packet.payload, 0, packet.payload.length), Charset.forName("UTF-8")));
               break;
            case ERROR:
               response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
               break;
            default:
               throw new BadBmapOperatorException(packet);
            }
            break;
         case HEART_RATE_CALIBRATION_INFO:
            switch(packet.operator) {
            case STATUS:
               // Three 16-bit values come from byte pairs 0-1, 2-3 and 4-5, so the payload must
               // hold at least six bytes.
               first = (short)ByteUtils.convertBytesToInt(packet.payload[0], packet.payload[1]);
               second = (short)ByteUtils.convertBytesToInt(packet.payload[2], packet.payload[3]);
               third = (short)ByteUtils.convertBytesToInt(packet.payload[4], packet.payload[5]);
               response = new HeartRateCalibrationInfoStatusResponse(first, second, third);
               break;
            case ERROR:
               response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
               break;
            default:
               throw new BadBmapOperatorException(packet);
            }
            break;
         case HEART_RATE_USER_INFO:
            switch(packet.operator) {
            case STATUS:
               // Layout: bytes 0-1 hold a 16-bit value, byte 2 the gender code, bytes 3-4 another
               // 16-bit value, and bytes 5 and 6 single values. Seven bytes are needed.
               first = (short)ByteUtils.convertBytesToInt(packet.payload[0], packet.payload[1]);
               Gender gender = Gender.getByValue(packet.payload[2]);
               // Throws if getByValue found no match, so an unknown gender code fails the whole
               // decode rather than passing null on.
               Intrinsics.checkExpressionValueIsNotNull(gender, "Gender.getByValue(payload[2].toInt())");
               second = (short)ByteUtils.convertBytesToInt(packet.payload[3], packet.payload[4]);
               // Bytes 5 and 6 are widened directly from signed bytes, so raw values 0x80 to 0xFF
               // come out as -128 to -1, not 128 to 255.
               third = (short)packet.payload[5];
               fourth = (short)packet.payload[6];
               response = new HeartRateUserInfoStatusResponse(first, gender, second, third, fourth);
               break;
            case ERROR:
               response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
               break;
            default:
               throw new BadBmapOperatorException(packet);
            }
            break;
         case HEART_RATE_CALORIES:
            switch(packet.operator) {
            case STATUS:
               // Two 16-bit values from bytes 0-3; anything after byte 3 is ignored.
               first = (short)ByteUtils.convertBytesToInt(packet.payload[0], packet.payload[1]);
               second = (short)ByteUtils.convertBytesToInt(packet.payload[2], packet.payload[3]);
               response = new HeartRateCaloriesStatusResponse(first, second);
               break;
            case ERROR:
               response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
               break;
            default:
               throw new BadBmapOperatorException(packet);
            }
            break;
         case HEART_RATE_VO2:
            switch(packet.operator) {
            case STATUS:
               // Same two-pair layout as calories: bytes 0-1 and 2-3.
               first = (short)ByteUtils.convertBytesToInt(packet.payload[0], packet.payload[1]);
               second = (short)ByteUtils.convertBytesToInt(packet.payload[2], packet.payload[3]);
               response = new HeartRateVO2StatusResponse(first, second);
               break;
            case ERROR:
               response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
               break;
            default:
               throw new BadBmapOperatorException(packet);
            }
            break;
         case HEART_RATE_HARDWARE_INFO:
            switch(packet.operator) {
            case STATUS:
               // Nine 16-bit values read pairwise from bytes 0-17, so the payload needs eighteen
               // bytes; value n (counting from zero) starts at byte 2n.
               first = (short)ByteUtils.convertBytesToInt(packet.payload[0], packet.payload[1]);
               second = (short)ByteUtils.convertBytesToInt(packet.payload[2], packet.payload[3]);
               third = (short)ByteUtils.convertBytesToInt(packet.payload[4], packet.payload[5]);
               fourth = (short)ByteUtils.convertBytesToInt(packet.payload[6], packet.payload[7]);
               fifth = (short)ByteUtils.convertBytesToInt(packet.payload[8], packet.payload[9]);
               sixth = (short)ByteUtils.convertBytesToInt(packet.payload[10], packet.payload[11]);
               seventh = (short)ByteUtils.convertBytesToInt(packet.payload[12], packet.payload[13]);
               eighth = (short)ByteUtils.convertBytesToInt(packet.payload[14], packet.payload[15]);
               ninth = (short)ByteUtils.convertBytesToInt(packet.payload[16], packet.payload[17]);
               response = new HeartRateHardwareInfoStatusResponse(first, second, third, fourth, fifth, sixth, seventh, eighth, ninth);
               break;
            case ERROR:
               response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
               break;
            default:
               throw new BadBmapOperatorException(packet);
            }
            break;
         case HEART_RATE_OPTICAL_SENSOR_STATUS:
            switch(packet.operator) {
            case STATUS:
               // Only bytes 0-1 are read; any further bytes are ignored.
               first = (short)ByteUtils.convertBytesToInt(packet.payload[0], packet.payload[1]);
               response = new HeartRateOpticalSensorStatusStatusResponse(first);
               break;
            case ERROR:
               response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
               break;
            default:
               throw new BadBmapOperatorException(packet);
            }
            break;
         case HEART_RATE_POST_STATUS:
            switch(packet.operator) {
            case STATUS:
               // One 16-bit value from bytes 0-1, the same as the optical sensor case.
               first = (short)ByteUtils.convertBytesToInt(packet.payload[0], packet.payload[1]);
               response = new HeartRatePostStatusStatusResponse(first);
               break;
            case ERROR:
               response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
               break;
            default:
               throw new BadBmapOperatorException(packet);
            }
            break;
         case HEART_RATE_WORKOUT_INFO:
            switch(packet.operator) {
            case STATUS:
               // low three bits hold the activity mode, the next three the zone
               HeartRateActivityMode activityMode = HeartRateActivityMode.getByValue(packet.payload[0] & 7);
               Intrinsics.checkExpressionValueIsNotNull(activityMode, "HeartRateActivityMode.getByValue(datum and mask)");
               // The shift binds tighter than &, so this is (byte >> 3) & 7. For 0x2B (binary
               // 00101011) the mode is 3 and the zone is 5. The mask also drops the sign bits that
               // promotion of a negative byte adds, and the top two bits of the byte are not used.
               HeartRateZone zone = HeartRateZone.getByValue(packet.payload[0] >> 3 & 7);
               Intrinsics.checkExpressionValueIsNotNull(zone, "HeartRateZone.getByValue(datum shr 3 and mask)");
               response = new HeartRateWorkoutInfoStatusResponse(activityMode, zone);
               break;
            case ERROR:
               response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
               break;
            default:
               throw new BadBmapOperatorException(packet);
            }
            break;
         case HEART_RATE_HEART_RATE_STATS:
            switch(packet.operator) {
            case STATUS:
               // Three 16-bit values from byte pairs 0-1, 2-3 and 4-5, the same layout as
               // calibration info.
               first = (short)ByteUtils.convertBytesToInt(packet.payload[0], packet.payload[1]);
               second = (short)ByteUtils.convertBytesToInt(packet.payload[2], packet.payload[3]);
               third = (short)ByteUtils.convertBytesToInt(packet.payload[4], packet.payload[5]);
               response = new HeartRateHeartRateStatsStatusResponse(first, second, third);
               break;
            case ERROR:
               response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
               break;
            default:
               throw new BadBmapOperatorException(packet);
            }
            break;
         case HEART_RATE_HEART_RATE:
            switch(packet.operator) {
            case STATUS:
               // Byte 0 is the monitor status code, which must match an enum value as gender does
               // above. The reading sits in bytes 1-2, so three bytes are needed.
               HeartRateMonitorStatus monitorStatus = HeartRateMonitorStatus.getByValue(packet.payload[0]);
               Intrinsics.checkExpressionValueIsNotNull(monitorStatus, "HeartRateMonitorStatus.g…Value(payload[0].toInt())");
               first = (short)ByteUtils.convertBytesToInt(packet.payload[1], packet.payload[2]);
               response = new HeartRateHeartRateStatusResponse(monitorStatus, first);
               break;
            case ERROR:
               response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
               break;
            default:
               throw new BadBmapOperatorException(packet);
            }
            break;
         case HEART_RATE_SPEED_AND_DISTANCE:
            switch(packet.operator) {
            case STATUS:
               // Two 16-bit values from bytes 0-1 and 2-3, built inline instead of through the
               // scratch variables.
               response = new HeartRateSpeedAndDistanceStatusResponse((short)ByteUtils.convertBytesToInt(packet.payload[0], packet.payload[1]), (short)ByteUtils.convertBytesToInt(packet.payload[2], packet.payload[3]));
               break;
            case ERROR:
               response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
               break;
            default:
               throw new BadBmapOperatorException(packet);
            }
            break;
         case HEART_RATE_STEP_RATE_STATS:
            switch(packet.operator) {
            case STATUS:
               // Same inline two-pair layout as speed and distance.
               response = new HeartRateStepRateStatsStatusResponse((short)ByteUtils.convertBytesToInt(packet.payload[0], packet.payload[1]), (short)ByteUtils.convertBytesToInt(packet.payload[2], packet.payload[3]));
               break;
            case ERROR:
               response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
               break;
            default:
               throw new BadBmapOperatorException(packet);
            }
            break;
         case HEART_RATE_GET_ALL:
            switch(packet.operator) {
            case RESULT:
               // GET_ALL is acknowledged with RESULT rather than STATUS and carries nothing to
               // parse.
               response = new HeartRateEmptyStatusResponse();
               break;
            case ERROR:
               response = BmapErrorResponse.DEFAULT_INSTANCE.fromPacket(packet);
               break;
            default:
               throw new BadBmapOperatorException(packet);
            }
            break;
         default:
            // Any function without a case here raises this error instead of returning a response.
            throw new InvalidBmapFunctionError(packet);
         }

         // Every path above either assigns response or throws, so response is always set when
         // control reaches here.
         return (BmapResponse)response;
      }
   }

   static {
      // Runs once when the class is loaded, so INSTANCE is set before any caller can use it.
      HeartRateResponseDecoder instance = new HeartRateResponseDecoder();
      INSTANCE = instance;
   }
}
