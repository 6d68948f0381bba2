/*
 * Payload-less START request for the audio-management get-all function.
 */
package app.device;

public final class StartAudioGetAll extends Packet {

  public StartAudioGetAll() {
    super(FunctionBlock.AUDIO_MANAGEMENT, BmapFunction.AUDIO_MANAGEMENT_GET_ALL, 0, Operator.START,
        null, 0b00101100);
  }
}
