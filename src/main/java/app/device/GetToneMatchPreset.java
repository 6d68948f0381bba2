/*
 * GET request for one tone-match preset, sending the preset number then the bank, each cut to one
 * byte.
 */
package app.device;

public final class GetToneMatchPreset extends Packet {

  public GetToneMatchPreset(int presetNum, int presetBank) {
    super(FunctionBlock.AUDIO_MANAGEMENT, BmapFunction.AUDIO_MANAGEMENT_TONE_MATCH_PRESET, 0,
        Operator.GET, new byte[]{(byte) presetNum, (byte) presetBank},
        0b00001100);
  }
}
