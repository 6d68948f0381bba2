/*
 * Immutable reply that holds the parsed channel count; it keeps the default answers, so it matches
 * any pending request of its function.
 */
package app.device;

/**
 * AUDIO_MANAGEMENT CHANNEL_COUNT status: the number of mixer channels.
 */
public final class ChannelCount implements BmapResponse {
  public static final class Companion {
    private Companion() {
    }
  }

  public static final Companion companion = new Companion();
  public final int channelCount;

  public ChannelCount(int channelCount) {
    this.channelCount = channelCount;
  }
}
