/*
 * Builds a SET request (not SET_GET) for the mapped-settings-mode function from a loudness offset
 * mapping. The payload is two bytes: the mode followed by the offset.
 */
package app.device;

import com.tellalin.bmap.model.hearingassistance.HearingAssistanceOffsets;
import kotlin.jvm.internal.Intrinsics;

public final class SetHearingAssistanceLoudnessPacket extends Packet {

    private final HearingAssistanceOffsets loudnessMapping;

    public SetHearingAssistanceLoudnessPacket(HearingAssistanceOffsets loudnessMapping) {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_MAPPED_SETTINGS_MODE,
                0, Operator.SET,
                payload(loudnessMapping), 12);
        this.loudnessMapping = loudnessMapping;
    }

    private static byte[] payload(HearingAssistanceOffsets loudnessMapping) {
        Intrinsics.checkParameterIsNotNull(loudnessMapping, "loudnessMapping");
        // The narrowing cast keeps negative values in two's complement. An offset of -3 is sent as
        // the byte 0xFD.
        return new byte[]{(byte) loudnessMapping.getMode(), (byte) loudnessMapping.getOffset()};
    }
}
