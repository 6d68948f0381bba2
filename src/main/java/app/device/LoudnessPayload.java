/*
 * Packs a loudness model into the four payload bytes that both loudness packets send.
 */
package app.device;

import com.tellalin.bmap.model.hearingassistance.HearingAssistanceLoudness;

/**
 * Payload of the loudness SET and SET_GET packets: [left loudness high, low, left fine tuning,
 * right fine tuning], the layout HearingAssistancePacketParser reads from the status.
 */
final class LoudnessPayload {
    private LoudnessPayload() {
    }

    static byte[] of(HearingAssistanceLoudness loudness) {
        short left = loudness.getLeftLoudness();
        // The short is split big-endian: 0x0102 gives 0x01, 0x02, and -2 gives 0xFF, 0xFE. Each
        // fine tuning keeps only its low byte.
        return new byte[]{(byte) (left >> 8), (byte) left, (byte) loudness.getLeftFineTuning(), (byte) loudness.getRightFineTuning()};
    }
}
