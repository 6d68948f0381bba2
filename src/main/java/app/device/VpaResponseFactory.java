/*
 * Turns a parsed packet from the VPA function block into a typed response. It switches first on
 * the function and then directly on the operator. It decodes a header byte and the remaining
 * payload bytes for the supported-assistant and wake-up-word functions, turns ERROR into an error
 * response, and throws for any other operator or function. Decoded results also carry an
 * AnalyticsResponse map under a fixed string key.
 */
package app.device;

import com.tellalin.bmap.model.enums.VoicePersonalAssistant;
import com.tellalin.bmap.model.enums.WakeUpWord;
import com.tellalin.bmap.model.factories.VpaPackets;
import com.tellalin.bmap.model.vpa.SupportedVoicePersonalAssistantInfo;
import com.tellalin.bmap.model.vpa.WakeUpWordInfo;

import java.util.HashMap;

public final class VpaResponseFactory {
    public static final VpaResponseFactory instance = new VpaResponseFactory();

    private VpaResponseFactory() {
    }

    /**
     * Precondition: packet.functionBlock must be VPA, or an IllegalArgumentException with the
     * message "Failed requirement." is thrown.
     */
    public static final BmapResponse createResponse(Packet packet) {
        if (!(packet.functionBlock == FunctionBlock.VPA)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        switch (packet.function) {
            case VPA_FBLOCK_INFO:
                return new EmptyResponse();
            case VPA_GET_ALL:
                // Only RESULT and ERROR are accepted here, so PROCESSING throws
                // BadBmapOperatorException in this factory, unlike the STATUS GET_ALL branch.
                switch (packet.operator) {
                    case RESULT:
                        return new VpaGetAllResultPacket();
                    case ERROR:
                        return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
                    default:
                        throw new BadBmapOperatorException(packet);
                }
            case VPA_SUPPORTED_VPAS:
                switch (packet.operator) {
                    case STATUS:
                        SupportedVpaResponse.Factory factory = SupportedVpaResponse.Companion;
                        byte[] payload = packet.payload;
                        byte b = payload[0];
                        // Masking with Byte.MAX_VALUE (127) keeps the low seven bits for the
                        // assistant lookup, and the shift takes bit 7 as a flag. Example: 0x85
                        // (byte -123) gives a value of 5 and a flag of true.
                        VoicePersonalAssistant vpa = VoicePersonalAssistant.getByValue(b & Byte.MAX_VALUE);
                        boolean highBitSet = ((b >> 7) & 1) == 1;
                        // Every byte after the header byte is copied into the supported-assistant
                        // list.
                        byte[] supportedVpaBytes = new byte[payload.length - 1];
                        System.arraycopy(payload, 1, supportedVpaBytes, 0, payload.length - 1);
                        VpaPackets.SupportedVpas supportedVpas = new VpaPackets.SupportedVpas(supportedVpaBytes);
                        HashMap map = new HashMap();
                        SupportedVoicePersonalAssistantInfo supportedVoicePersonalAssistantInfo = new SupportedVoicePersonalAssistantInfo(vpa, highBitSet, supportedVpas);
                        map.put("product_setting_vpa_ptt_config", supportedVoicePersonalAssistantInfo);
                        return new SupportedVpaResponse(vpa, highBitSet, supportedVpas, new AnalyticsResponse(packet, map));
                    case ERROR:
                        return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
                    default:
                        throw new BadBmapOperatorException(packet);
                }
            case VPA_WUW:
                switch (packet.operator) {
                    case STATUS:
                        WakeUpWordPacket.Factory factory2 = WakeUpWordPacket.Companion;
                        byte[] payload = packet.payload;
                        byte b2 = payload[0];
                        // Masking with 63 keeps the low six bits for the wake-up word, and bits 6
                        // and 7 become separate flags. Example: 0xC2 (byte -62) gives a value of 2
                        // with both flags true.
                        WakeUpWord wakeUpWord = WakeUpWord.getByValue(b2 & 63);
                        boolean bit6Set = ((b2 >> 6) & 1) == 1;
                        boolean bit7Set = ((b2 >> 7) & 1) == 1;
                        // As in the assistant branch, the bytes after the header are copied and
                        // wrapped as the list of supported wake-up words.
                        byte[] wakeUpWordBytes = new byte[payload.length - 1];
                        System.arraycopy(payload, 1, wakeUpWordBytes, 0, payload.length - 1);
                        VpaPackets.SupportedWakeUpWords supportedWakeUpWords = new VpaPackets.SupportedWakeUpWords(wakeUpWordBytes);
                        HashMap map2 = new HashMap();
                        WakeUpWordInfo wakeUpWordInfo = new WakeUpWordInfo(wakeUpWord, bit6Set, bit7Set, supportedWakeUpWords);
                        map2.put("product_setting_vpa_wuw_config", wakeUpWordInfo);
                        return new WakeUpWordPacket(wakeUpWord, bit6Set, bit7Set, supportedWakeUpWords, new AnalyticsResponse(packet, map2));
                    case ERROR:
                        return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
                    default:
                        throw new BadBmapOperatorException(packet);
                }
            default:
                // Any VPA function without a case above, or a null function, fails here or at the
                // switch.
                throw new InvalidBmapFunctionError(packet);
        }
    }
}
