/*
 * SET_GET request sending the volume as one byte; the constructor also stores the full int.
 */
package app.device;

public final class SetVolume extends Packet {

  private final int level;

  public SetVolume(int volume) {
    super(FunctionBlock.AUDIO_MANAGEMENT, BmapFunction.AUDIO_MANAGEMENT_VOLUME, 0,
        Operator.SET_GET, new byte[]{(byte) volume}, 0b00001100);
    this.level = volume;
  }
}
