/*
 * Turns a received packet from the audio management function block into a typed response object.
 * The single static parse method first rejects packets from any other block. It then switches on
 * the packet's function and, for most functions, on its operator. STATUS and RESULT payloads are
 * decoded by fixed byte offsets, while every ERROR operator is handed to the shared
 * BmapErrorResponse factory. Operators a function does not handle raise BadBmapOperatorException,
 * unlisted functions raise InvalidBmapFunctionError, and the parser keeps no state between calls.
 */
package app.device;

import kotlin.collections.ArraysKt;
import com.tellalin.bmap.model.audio.ToneMatchPresetData;
import com.tellalin.bmap.model.enums.AudioControlSourceType;
import com.tellalin.bmap.model.enums.AudioControlValue;
import com.tellalin.bmap.model.enums.AudioStatusValue;
import com.tellalin.bmap.model.enums.SignalClipStatus;
import com.tellalin.bmap.model.factories.AudioManagementPackets;
import com.tellalin.bmap.utils.ByteUtils;

/**
 * Holds only the parse routine; the private constructor leaves the static instance as the one
 * object of this class.
 */
public final class AudioManagementPacketParser {
   /**
    * Single shared instance; because parse is static, callers can invoke it without this
    * reference.
    */
   public static final AudioManagementPacketParser instance = new AudioManagementPacketParser();

   private AudioManagementPacketParser() {
   }

   /**
    * Returns the decoded response for the packet's function and operator; each branch requires the
    * payload to be at least as long as the offsets it reads, and a shorter payload ends in an
    * index exception from the array access.
    */
   public static final BmapResponse parse(Packet packet) {
      // Only packets whose function block is AUDIO_MANAGEMENT are accepted; anything else throws
      // IllegalArgumentException before the payload is touched.
      if (packet.functionBlock != FunctionBlock.AUDIO_MANAGEMENT) {
         throw new IllegalArgumentException("Failed requirement.");
      }

      switch (packet.function) {
         // Block-info packets get an EmptyResponse for any operator, without reading the payload.
         case AUDIO_MANAGEMENT_FBLOCK_INFO:
            return new EmptyResponse();
         case AUDIO_MANAGEMENT_SOURCE:
            switch (packet.operator) {
               case STATUS: {
                  AudioManagementSourceResponse.Companion companion = AudioManagementSourceResponse.companion;
                  if (packet.function != BmapFunction.AUDIO_MANAGEMENT_SOURCE) {
                     throw new IllegalArgumentException("Failed requirement.");
                  }

                  byte[] payload = packet.payload;
                  // Bytes 0 and 1 form the supported-sources mask that SupportedAudioSources
                  // wraps; byte 2 then selects the current source type.
                  int sourcesMask = ByteUtils.convertBytesToInt(payload[0], payload[1]);
                  AudioManagementPackets.SupportedAudioSources sources = new AudioManagementPackets.SupportedAudioSources(sourcesMask);
                  AudioControlSourceType sourceType = AudioControlSourceType.getByValue(payload[2]);
                  // Everything after the first three bytes is kept as source-specific data; a
                  // 3-byte payload yields an empty array here, while fewer than 3 bytes already
                  // fails at payload[2].
                  byte[] sourceData = ArraysKt.copyOfRange(payload, 3, payload.length);
                  return new AudioManagementSourceResponse(sourceType, sourceData, sources);
               }
               case ERROR: {
                  // Error packets are not decoded here; the factory builds the error response from
                  // the whole packet, the same way in every function below.
                  BmapErrorResponse.BmapErrorResponseFactory companion = BmapErrorResponse.DEFAULT_INSTANCE;
                  return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
               }
               default:
                  // Any operator other than STATUS or ERROR, for example RESULT, is rejected for
                  // the source function.
                  throw new BadBmapOperatorException(packet);
            }
         case AUDIO_MANAGEMENT_GET_ALL:
            switch (packet.operator) {
               case RESULT:
                  // A GET_ALL result carries no decoded data, so the payload is ignored.
                  return new AudioGetAllResult();
               case ERROR: {
                  BmapErrorResponse.BmapErrorResponseFactory companion = BmapErrorResponse.DEFAULT_INSTANCE;
                  return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
               }
               default:
                  throw new BadBmapOperatorException(packet);
            }
         case AUDIO_MANAGEMENT_CONTROL:
            switch (packet.operator) {
               case STATUS: {
                  SupportedAudioControlsResponse.Companion companion = SupportedAudioControlsResponse.companion;
                  if (packet.function != BmapFunction.AUDIO_MANAGEMENT_CONTROL) {
                     throw new IllegalArgumentException("Failed requirement.");
                  }

                  byte[] payload = packet.payload;
                  // The two-byte controls mask is the whole decoded content of a control STATUS;
                  // bytes beyond index 1 are not read.
                  int controlsMask = ByteUtils.convertBytesToInt(payload[0], payload[1]);
                  AudioManagementPackets.SupportedAudioControls controls = new AudioManagementPackets.SupportedAudioControls(controlsMask);
                  return new SupportedAudioControlsResponse(controls);
               }
               case RESULT: {
                  AudioControlResult.Companion companion = AudioControlResult.companion;
                  if (packet.function != BmapFunction.AUDIO_MANAGEMENT_CONTROL) {
                     throw new IllegalArgumentException("Failed requirement.");
                  }

                  // A control RESULT reduces to a single AudioControlValue looked up from payload
                  // byte 0.
                  AudioControlValue controlValue = AudioControlValue.getByValue(packet.payload[0]);
                  return new AudioControlResult(controlValue);
               }
               case ERROR: {
                  BmapErrorResponse.BmapErrorResponseFactory companion = BmapErrorResponse.DEFAULT_INSTANCE;
                  return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
               }
               default:
                  throw new BadBmapOperatorException(packet);
            }
         case AUDIO_MANAGEMENT_STATUS:
            switch (packet.operator) {
               case STATUS: {
                  AudioManagementStatusResponse.Companion companion = AudioManagementStatusResponse.companion;
                  if (packet.function != BmapFunction.AUDIO_MANAGEMENT_STATUS) {
                     throw new IllegalArgumentException("Failed requirement.");
                  }

                  byte[] payload = packet.payload;
                  // Byte 0 is the status kind; the following two bytes, taken from the copied
                  // tail, become the status data.
                  AudioStatusValue audioStatusValue = AudioStatusValue.getByValue(payload[0]);
                  byte[] remaining = ArraysKt.copyOfRange(payload, 1, payload.length);
                  // remaining[0] and remaining[1] are payload[1] and payload[2], so this branch
                  // needs at least three bytes; a 3-byte payload leaves remaining with exactly two
                  // entries.
                  int statusData = ByteUtils.convertBytesToInt(remaining[0], remaining[1]);
                  return new AudioManagementStatusResponse(audioStatusValue, statusData);
               }
               case ERROR: {
                  BmapErrorResponse.BmapErrorResponseFactory companion = BmapErrorResponse.DEFAULT_INSTANCE;
                  return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
               }
               default:
                  throw new BadBmapOperatorException(packet);
            }
         case AUDIO_MANAGEMENT_VOLUME:
            switch (packet.operator) {
               case STATUS: {
                  AudioManagementVolumeResponse.Companion companion = AudioManagementVolumeResponse.companion;
                  if (packet.function != BmapFunction.AUDIO_MANAGEMENT_VOLUME) {
                     throw new IllegalArgumentException("Failed requirement.");
                  }

                  byte[] payload = packet.payload;
                  // Masking with 255 reads each byte as unsigned, so a raw byte of -1 (0xFF)
                  // becomes 255 rather than -1; both volume values therefore land in 0..255.
                  int first = payload[0] & 255;
                  int second = payload[1] & 255;
                  return new AudioManagementVolumeResponse(first, second);
               }
               case ERROR: {
                  BmapErrorResponse.BmapErrorResponseFactory companion = BmapErrorResponse.DEFAULT_INSTANCE;
                  return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
               }
               default:
                  throw new BadBmapOperatorException(packet);
            }
         case AUDIO_MANAGEMENT_NOW_PLAYING:
            switch (packet.operator) {
               case STATUS: {
                  AudioManagementNowPlayingStatusResponse.Companion companion = AudioManagementNowPlayingStatusResponse.companion;
                  // Now-playing status decoding is delegated to the response's own parser, which
                  // receives the entire packet rather than just the payload.
                  return AudioManagementNowPlayingStatusResponse.Companion.parse(packet);
               }
               case RESULT:
                  // A now-playing RESULT is returned without reading any payload.
                  return new NowPlayingResult();
               case ERROR: {
                  BmapErrorResponse.BmapErrorResponseFactory companion = BmapErrorResponse.DEFAULT_INSTANCE;
                  return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
               }
               default:
                  throw new BadBmapOperatorException(packet);
            }
         case AUDIO_MANAGEMENT_LATENCY:
            switch (packet.operator) {
               case STATUS: {
                  AudioManagementLatencyResponse.Companion companion = AudioManagementLatencyResponse.companion;
                  if (packet.function != BmapFunction.AUDIO_MANAGEMENT_LATENCY) {
                     throw new IllegalArgumentException("Failed requirement.");
                  }

                  byte[] payload = packet.payload;
                  // Each of the three values is built from a consecutive byte pair (0-1, 2-3,
                  // 4-5), so the payload must hold at least six bytes.
                  int first = ByteUtils.convertBytesToInt(payload[0], payload[1]);
                  int second = ByteUtils.convertBytesToInt(payload[2], payload[3]);
                  int third = ByteUtils.convertBytesToInt(payload[4], payload[5]);
                  return new AudioManagementLatencyResponse(first, second, third);
               }
               case ERROR: {
                  BmapErrorResponse.BmapErrorResponseFactory companion = BmapErrorResponse.DEFAULT_INSTANCE;
                  return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
               }
               default:
                  throw new BadBmapOperatorException(packet);
            }
         case AUDIO_MANAGEMENT_CHANNEL_PARAMETER:
            switch (packet.operator) {
               case STATUS: {
                  ChannelParameter2.Companion companion = ChannelParameter2.companion;
                  if (packet.function != BmapFunction.AUDIO_MANAGEMENT_CHANNEL_PARAMETER) {
                     throw new IllegalArgumentException("Failed requirement.");
                  }

                  byte[] payload = packet.payload;
                  // Unlike the volume branch, these four bytes are passed on as signed Java bytes,
                  // so 0xFF arrives as -1.
                  byte first = payload[0];
                  byte second = payload[1];
                  byte third = payload[2];
                  byte fourth = payload[3];
                  return new ChannelParameter2(first, second, third, fourth);
               }
               case ERROR: {
                  BmapErrorResponse.BmapErrorResponseFactory companion = BmapErrorResponse.DEFAULT_INSTANCE;
                  return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
               }
               default:
                  throw new BadBmapOperatorException(packet);
            }
         case AUDIO_MANAGEMENT_SIGNAL_CLIP:
            switch (packet.operator) {
               case STATUS: {
                  AudioManagementSignalClipResponse.Companion companion = AudioManagementSignalClipResponse.companion;
                  if (packet.function != BmapFunction.AUDIO_MANAGEMENT_SIGNAL_CLIP) {
                     throw new IllegalArgumentException("Failed requirement.");
                  }

                  byte[] payload = packet.payload;
                  // Byte 0 is kept as a raw signed byte for the channel, and byte 1 is mapped to a
                  // SignalClipStatus.
                  byte channel = payload[0];
                  SignalClipStatus clipStatus = SignalClipStatus.getByValue(payload[1]);
                  return new AudioManagementSignalClipResponse(channel, clipStatus);
               }
               case ERROR: {
                  BmapErrorResponse.BmapErrorResponseFactory companion = BmapErrorResponse.DEFAULT_INSTANCE;
                  return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
               }
               default:
                  throw new BadBmapOperatorException(packet);
            }
         case AUDIO_MANAGEMENT_CHANNEL_COUNT:
            switch (packet.operator) {
               case STATUS: {
                  ChannelCount.Companion companion = ChannelCount.companion;
                  if (packet.function != BmapFunction.AUDIO_MANAGEMENT_CHANNEL_COUNT) {
                     throw new IllegalArgumentException("Failed requirement.");
                  }

                  // Only the first payload byte is used, again as a signed byte.
                  byte count = packet.payload[0];
                  return new ChannelCount(count);
               }
               case ERROR: {
                  BmapErrorResponse.BmapErrorResponseFactory companion = BmapErrorResponse.DEFAULT_INSTANCE;
                  return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
               }
               default:
                  throw new BadBmapOperatorException(packet);
            }
         case AUDIO_MANAGEMENT_TONE_MATCH_PRESET:
            switch (packet.operator) {
               case STATUS: {
                  AudioManagementToneMatchPresetResponse.Companion companion = AudioManagementToneMatchPresetResponse.companion;
                  if (packet.function != BmapFunction.AUDIO_MANAGEMENT_TONE_MATCH_PRESET) {
                     throw new IllegalArgumentException("Failed requirement.");
                  }

                  byte[] payload = packet.payload;
                  // the preset data occupies bytes 2 up to 104 of the payload
                  byte[] presetBytes = ArraysKt.copyOfRange(payload, 2, 104);
                  // The copy holds 102 bytes (indices 2 through 103); bytes past index 103 are
                  // ignored, and the two leading bytes are read separately below.
                  ToneMatchPresetData presetData = new ToneMatchPresetData(presetBytes);
                  byte first = payload[0];
                  byte second = payload[1];
                  return new AudioManagementToneMatchPresetResponse(first, second, presetData);
               }
               case ERROR: {
                  BmapErrorResponse.BmapErrorResponseFactory companion = BmapErrorResponse.DEFAULT_INSTANCE;
                  return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
               }
               default:
                  throw new BadBmapOperatorException(packet);
            }
         default:
            // Any function value not handled in the cases above ends in InvalidBmapFunctionError.
            throw new InvalidBmapFunctionError(packet);
      }
   }
}
