/*
 * Payload-less START request for the audio-management now-playing function.
 */
package app.device;

public final class StartNowPlaying extends Packet {

  public StartNowPlaying() {
    super(FunctionBlock.AUDIO_MANAGEMENT, BmapFunction.AUDIO_MANAGEMENT_NOW_PLAYING, 0,
        Operator.START, null, 0b00101100);
  }
}
