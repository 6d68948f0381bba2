/*
 * Payload-less GET request for the audio-management status.
 */
package app.device;

public final class GetStatus extends Packet {

  public GetStatus() {
    super(FunctionBlock.AUDIO_MANAGEMENT, BmapFunction.AUDIO_MANAGEMENT_STATUS, 0, Operator.GET,
        null,
        0b00101100);
  }
}
