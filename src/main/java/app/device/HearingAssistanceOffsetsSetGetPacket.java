/*
 * Builds a two-byte SET_GET payload from the model's mode and offset. Each int is narrowed by a
 * cast to its low byte, so an offset of -3 goes out as 0xFD and 256 goes out as 0.
 */
package app.device;

import com.tellalin.bmap.model.hearingassistance.HearingAssistanceOffsets;

/**
 * HEARING_ASSISTANCE MAPPED_SETTINGS_MODE SET_GET; payload [mode, offset], as the MAPPED_SETTINGS_MODE status carries it (and as SetHearingAssistanceLoudnessPacket sends it with SET).
 */
public final class HearingAssistanceOffsetsSetGetPacket extends Packet {
    public HearingAssistanceOffsetsSetGetPacket(HearingAssistanceOffsets offsets) {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_MAPPED_SETTINGS_MODE, 0, Operator.SET_GET, new byte[]{(byte) offsets.getMode(), (byte) offsets.getOffset()}, 12);
    }
}
