/*
 * Payload-less GET request for the audio-management latency.
 */
package app.device;

public final class GetLatency extends Packet {

  public GetLatency() {
    super(FunctionBlock.AUDIO_MANAGEMENT, BmapFunction.AUDIO_MANAGEMENT_LATENCY, 0, Operator.GET,
        null, 0b00101100);
  }
}
