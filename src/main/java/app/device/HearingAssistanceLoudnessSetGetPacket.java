/*
 * Builds a SET_GET request whose four-byte payload comes from LoudnessPayload.of. It differs from
 * HearingAssistanceLoudnessSetPacket only in the operator, so both send identical bytes for the
 * same model.
 */
package app.device;

import com.tellalin.bmap.model.hearingassistance.HearingAssistanceLoudness;

/**
 * HEARING_ASSISTANCE MAPPED_SETTINGS_OFFSET_MODE SET_GET; payload [left loudness high, low, left fine tuning, right fine tuning], as the MAPPED_SETTINGS_OFFSET_MODE status carries it.
 */
public final class HearingAssistanceLoudnessSetGetPacket extends Packet {
    public HearingAssistanceLoudnessSetGetPacket(HearingAssistanceLoudness loudness) {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_MAPPED_SETTINGS_OFFSET_MODE, 0, Operator.SET_GET, LoudnessPayload.of(loudness), 12);
    }
}
