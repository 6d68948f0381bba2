/*
 * Payload-less GET request for volume; 44 is 0b00101100 in binary.
 */
package app.device;

public final class GetVolume extends Packet {

  public GetVolume() {
    super(FunctionBlock.AUDIO_MANAGEMENT, BmapFunction.AUDIO_MANAGEMENT_VOLUME, 0, Operator.GET, null, 44);
  }
}
