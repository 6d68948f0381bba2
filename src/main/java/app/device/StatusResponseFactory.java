/*
 * Turns a parsed packet from the STATUS function block into a typed response object.
 * createResponse first requires the STATUS block and then branches on the packet's function. For
 * most functions it looks up the packet's operator in a StatusSwitchMaps table to choose between
 * decoding the payload, building an error response, or throwing BadBmapOperatorException. Decoding
 * reads flag bits or fixed byte positions from the payload, and some results also carry an
 * AnalyticsResponse holding a map under a fixed string key.
 */
package app.device;

import com.tellalin.bmap.model.enums.ActionButtonMode;
import com.tellalin.bmap.model.settings.ButtonConfig;
import com.tellalin.bmap.model.status.UnifiedCommunicationsLink;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class StatusResponseFactory {
    /**
     * This is a single shared instance and the constructor is private. createResponse is static,
     * so callers do not need the instance to use it.
     */
    public static final StatusResponseFactory instance = new StatusResponseFactory();

    private StatusResponseFactory() {
    }

    /**
     * Precondition: packet.functionBlock must be STATUS, or an IllegalArgumentException with the
     * message "Failed requirement." is thrown. Reading the field means a null packet fails with a
     * NullPointerException.
     */
    public static final BmapResponse createResponse(Packet packet) {
        if (!(packet.functionBlock == FunctionBlock.STATUS)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // A switch on an enum value throws NullPointerException if packet.function is null.
        switch (packet.function) {
            case STATUS_FBLOCK_INFO:
                return new EmptyResponse();
            case STATUS_GET_ALL:
                // This table maps PROCESSING to 1, RESULT to 2 and ERROR to 3. Any other operator
                // reads 0 and reaches the throw below. Example: a RESULT operator gives 2 and
                // returns a GetAllResultPacket.
                int getAllOperator = StatusSwitchMaps.$SwitchMap$app$device$Operator[packet.operator.ordinal()];
                if (getAllOperator == 1) {
                    return new GetAllProcessingPacket();
                }
                if (getAllOperator == 2) {
                    return new GetAllResultPacket();
                }
                if (getAllOperator != 3) {
                    throw new BadBmapOperatorException(packet);
                }
                return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
            case STATUS_BATTERY_LEVEL:
                // The battery table maps STATUS to 1 and ERROR to 2. Only those two operators
                // avoid BadBmapOperatorException.
                int batteryOperator = StatusSwitchMaps.$SwitchMap$app$device$Operator$[packet.operator.ordinal()];
                if (batteryOperator == 1) {
                    StatusBatteryLevelResponse.Companion companion = StatusBatteryLevelResponse.companion;
                    return StatusBatteryLevelResponse.Companion.fromPacket(packet);
                }
                if (batteryOperator == 2) {
                    return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
                }
                throw new BadBmapOperatorException(packet);
            case STATUS_AUX_CABLE_DETECTION:
                // This table maps only STATUS. An ERROR operator therefore reads 0 and throws
                // here, unlike the battery branch, which turns ERROR into an error response.
                int auxOperator = StatusSwitchMaps.$SwitchMap$app$device$Operator$$[packet.operator.ordinal()];
                if (auxOperator == 1) {
                    StatusAuxCableDetectionResponse.Companion auxCompanion = StatusAuxCableDetectionResponse.companion;
                    if (!(packet.function == BmapFunction.STATUS_AUX_CABLE_DETECTION)) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                    // An empty payload gives false instead of an exception. Otherwise the result
                    // is true only when the first byte is exactly 1. Example: a payload of {2}
                    // gives false.
                    boolean cableDetected = !(packet.payload.length == 0) && packet.payload[0] == 1;
                    return new StatusAuxCableDetectionResponse(cableDetected);
                }
                throw new BadBmapOperatorException(packet);
            case STATUS_CHARGER_DETECT:
                int chargerOperator = StatusSwitchMaps.$SwitchMap$app$device$Operator$$$[packet.operator.ordinal()];
                if (chargerOperator == 1) {
                    ChargerDetectPacket.Factory chargerFactory = ChargerDetectPacket.Companion;
                    if (!(packet.function == BmapFunction.STATUS_CHARGER_DETECT)) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                    // This uses the same rule as the aux cable branch: the result is true only for
                    // a non-empty payload whose first byte equals 1.
                    boolean chargerDetected = !(packet.payload.length == 0) && packet.payload[0] == 1;
                    return new ChargerDetectPacket(chargerDetected);
                }
                throw new BadBmapOperatorException(packet);
            case STATUS_IN_EAR:
                int inEarOperator = StatusSwitchMaps.$SwitchMap$app$device$Operator$$$$[packet.operator.ordinal()];
                if (inEarOperator == 1) {
                    InEarPacket.Factory inEarFactory = InEarPacket.Companion;
                    if (!(packet.function == BmapFunction.STATUS_IN_EAR)) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                    // An empty payload is rejected before index 0 is read.
                    if (!(!(packet.payload.length == 0))) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                    // Bit 0 and bit 1 of the first byte become the two booleans. Example: 0x02
                    // gives false and true, and 0x03 gives true and true.
                    return new InEarPacket((packet.payload[0] & 1) == 1, (packet.payload[0] & 2) == 2);
                }
                throw new BadBmapOperatorException(packet);
            case STATUS_UNIFIED_COMMUNICATIONS_LINK:
                int linkOperator = StatusSwitchMaps.$SwitchMap$app$device$Operator$$$$$[packet.operator.ordinal()];
                if (linkOperator == 1) {
                    UnifiedCommsLinkResponse.Factory factory = UnifiedCommsLinkResponse.Companion;
                    if (!(packet.function == BmapFunction.STATUS_UNIFIED_COMMUNICATIONS_LINK)) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                    if (!(!(packet.payload.length == 0))) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                    HashMap map = new HashMap();
                    // Bits 0 and 1 of the first byte build the UnifiedCommunicationsLink. The
                    // response copies its two fields back out through getInPdl and isLinked, and
                    // the same object is stored in the analytics map under the fixed key.
                    UnifiedCommunicationsLink unifiedCommunicationsLink = new UnifiedCommunicationsLink((packet.payload[0] & 1) == 1, (packet.payload[0] & 2) == 2);
                    map.put("product_status_unified_communications_link", unifiedCommunicationsLink);
                    return new UnifiedCommsLinkResponse(unifiedCommunicationsLink.getInPdl(), unifiedCommunicationsLink.isLinked(), new AnalyticsResponse(packet, map));
                }
                throw new BadBmapOperatorException(packet);
            case STATUS_BUTTON:
                int buttonOperator = StatusSwitchMaps.$SwitchMap$app$device$Operator$$$$$$[packet.operator.ordinal()];
                if (buttonOperator == 1) {
                    ButtonPacket.Factory factory2 = ButtonPacket.Companion;
                    if (!(packet.function == BmapFunction.STATUS_BUTTON)) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                    if (!(!(packet.payload.length == 0))) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                    byte[] payload = packet.payload;
                    // Masking with 255 reads the byte as unsigned, so a byte of -1 gives a button
                    // ID of 255.
                    int buttonId = payload[0] & 255;
                    byte flags = payload[1];
                    ActionButtonMode buttonMode = ActionButtonMode.getByValue((int) payload[2]);
                    // The first mode list is read from bytes 3 up to index 7 (exclusive), capped
                    // at the payload length. Example: a 5-byte payload gives bytes 3 and 4, and a
                    // 10-byte payload gives bytes 3 to 6. A 3-byte payload gives an empty range.
                    List<ActionButtonMode> modes1 = ButtonPacket.Factory.parseButtonModes(ArraysKt.copyOfRange(payload, 3, Math.min(7, payload.length)));
                    // The second mode list exists only when the payload is longer than 7 bytes and
                    // then takes every byte from index 7 onward. Example: a 10-byte payload gives
                    // bytes 7, 8 and 9. Otherwise the list is empty.
                    List modes2 = payload.length > 7 ? ButtonPacket.Factory.parseButtonModes(ArraysKt.copyOfRange(payload, 7, payload.length)) : CollectionsKt.emptyList();
                    HashMap map2 = new HashMap();
                    // The same decoded values go both into the ButtonConfig stored for analytics
                    // and into the returned ButtonPacket.
                    ButtonConfig buttonConfig = new ButtonConfig(buttonId, flags, buttonMode, modes1, modes2);
                    map2.put("product_status_button", buttonConfig);
                    return new ButtonPacket(buttonId, flags, buttonMode, modes1, modes2, new AnalyticsResponse(packet, map2));
                }
                throw new BadBmapOperatorException(packet);
            default:
                // Any function of the STATUS block without a case above ends here.
                throw new InvalidBmapFunctionError(packet);
        }
    }
}
