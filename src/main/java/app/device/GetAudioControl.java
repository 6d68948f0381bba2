/*
 * Payload-less GET request for the audio-management control function.
 */
package app.device;

public final class GetAudioControl extends Packet {

  public GetAudioControl() {
    super(FunctionBlock.AUDIO_MANAGEMENT, BmapFunction.AUDIO_MANAGEMENT_CONTROL, 0, Operator.GET,
        null, 0b00101100);
  }
}
