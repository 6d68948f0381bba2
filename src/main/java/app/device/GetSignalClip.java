/*
 * GET request for signal-clip state, sending clipType cut to one byte.
 */
package app.device;

public final class GetSignalClip extends Packet {

  public GetSignalClip(int clipType) {
    super(FunctionBlock.AUDIO_MANAGEMENT, BmapFunction.AUDIO_MANAGEMENT_SIGNAL_CLIP, 0,
        Operator.GET, new byte[]{(byte) clipType},
        0b00001100);
  }
}
