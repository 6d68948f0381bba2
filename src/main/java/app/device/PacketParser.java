/*
 * Routes a packet to the decoder for its function block and returns whatever BmapResponse that
 * decoder builds. Each of the fourteen FunctionBlock values handled here has one delegate, such as
 * SettingsParser for SETTINGS. The class keeps no state and parse is static, so callers need no
 * instance.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class PacketParser {
    /**
     * This is the single shared instance, since the private constructor blocks any other; parse
     * itself does not need it.
     */
    public static final PacketParser instance = new PacketParser();

    private PacketParser() {
    }

    public static final BmapResponse parse(Packet packet) {
        // A null packet fails here, before the switch reads functionBlock.
        Intrinsics.checkNotNull(packet, "packet");

        // Each branch returns directly, so no case falls through. A null functionBlock makes the
        // switch itself throw NullPointerException.
        switch (packet.functionBlock) {
            case STATUS:
                return StatusResponseFactory.createResponse(packet);
            case SETTINGS:
                return SettingsParser.parse(packet);
            case AUDIO_MANAGEMENT:
                return AudioManagementPacketParser.parse(packet);
            case CONTROL:
                return ResponseDecoder.decode(packet);
            case NOTIFICATION:
                return NotificationResponseDecoder.decodeNotificationPacket(packet);
            case DATA_COLLECTION:
                return DataCollectionPacketDecoder.decode(packet);
            case HEARING_ASSISTANCE:
                return HearingAssistancePacketParser.parse(packet);
            case HEART_RATE:
                return HeartRateResponseDecoder.decodeHeartRatePacket(packet);
            case VPA:
                return VpaResponseFactory.createResponse(packet);
            case WIFI:
                return WifiPacketParser.parse(packet);
            case AUTHENTICATION:
                return AuthenticationResponseParser.parse(packet);
            case CLOUD:
                return CloudPacketParser.parseResponse(packet);
            case AUGMENTED_REALITY:
                return AugmentedRealityPacketParser.parse(packet);
            case DEVICE_MANAGEMENT:
                return DeviceManagementPacketDecoder.decode(packet);
            // Reached for any FunctionBlock constant without a branch above; the packet is
            // reported as having no parser.
            default:
                throw new BmapParserNotImplementedError(packet);
        }
    }
}
