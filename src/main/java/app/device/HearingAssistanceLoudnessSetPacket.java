/*
 * Plain SET counterpart of HearingAssistanceLoudnessSetGetPacket: same function, same
 * LoudnessPayload bytes, and only the operator differs. For example, a left loudness of 0x0102
 * goes out as 0x01, 0x02 first.
 */
package app.device;

import com.tellalin.bmap.model.hearingassistance.HearingAssistanceLoudness;

/**
 * HEARING_ASSISTANCE MAPPED_SETTINGS_OFFSET_MODE SET; payload [left loudness high, low, left fine tuning, right fine tuning], as the MAPPED_SETTINGS_OFFSET_MODE status carries it.
 */
public final class HearingAssistanceLoudnessSetPacket extends Packet {
    public HearingAssistanceLoudnessSetPacket(HearingAssistanceLoudness loudness) {
        super(FunctionBlock.HEARING_ASSISTANCE, BmapFunction.HEARING_ASSISTANCE_MAPPED_SETTINGS_OFFSET_MODE, 0, Operator.SET, LoudnessPayload.of(loudness), 12);
    }
}
