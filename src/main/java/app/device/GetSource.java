/*
 * Payload-less GET request for the audio-management source.
 */
package app.device;

public final class GetSource extends Packet {

  public GetSource() {
    super(FunctionBlock.AUDIO_MANAGEMENT, BmapFunction.AUDIO_MANAGEMENT_SOURCE, 0, Operator.GET, null, 0b00101100);
  }
}
