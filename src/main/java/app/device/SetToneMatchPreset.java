/*
 * SET_GET request writing one tone-match preset, sending a 104-byte payload: preset number, bank,
 * then the preset's serialized data.
 */
package app.device;

import com.tellalin.bmap.model.audio.ToneMatchPresetData;
import kotlin.jvm.internal.Intrinsics;

public final class SetToneMatchPreset extends Packet {

  public SetToneMatchPreset(int presetNum, int presetBank, ToneMatchPresetData data) {
    super(FunctionBlock.AUDIO_MANAGEMENT, BmapFunction.AUDIO_MANAGEMENT_TONE_MATCH_PRESET, 0,
        Operator.SET_GET, buildPayload(presetNum, presetBank, data), 0b00001100);
  }

  private static byte[] buildPayload(int presetNum, int presetBank, ToneMatchPresetData data) {
    Intrinsics.checkNotNullParameter(data, "data");

    byte[] payload = new byte[104];
    byte[] presetBytes = data.toByteArray();

    payload[0] = (byte) presetNum;
    payload[1] = (byte) presetBank;
    // Copies exactly 102 bytes from the start of the serialized data into offsets 2 to 103.
    // System.arraycopy throws if that data is shorter than 102 bytes, and any bytes beyond 102 are
    // left out.
    System.arraycopy(presetBytes, 0, payload, 2, 102);

    return payload;
  }
}
