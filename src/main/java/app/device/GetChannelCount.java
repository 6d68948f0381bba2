/*
 * Payload-less GET request for the audio-management channel count.
 */
package app.device;

public final class GetChannelCount extends Packet {

  public GetChannelCount() {
    super(FunctionBlock.AUDIO_MANAGEMENT, BmapFunction.AUDIO_MANAGEMENT_CHANNEL_COUNT, 0,
        Operator.GET, null, 0b00101100);
  }
}
