/*
 * Immutable reply that gives the position of one stepped parameter, currentStep out of totalSteps,
 * for one channel and parameter type.
 */
package app.device;

/**
 * AUDIO_MANAGEMENT CHANNEL_PARAMETER status, payload [channel, type, totalSteps, currentStep];
 * parameterType is the raw type byte (ChannelParameterType value).
 */
public final class ChannelParameter2 implements BmapResponse {
  public static final class Companion {
    private Companion() {
    }
  }

  public static final Companion companion = new Companion();
  public final int channelId;
  public final int parameterType;
  public final int totalSteps;
  public final int currentStep;

  public ChannelParameter2(int channelId, int parameterType, int totalSteps, int currentStep) {
    this.channelId = channelId;
    this.parameterType = parameterType;
    this.totalSteps = totalSteps;
    this.currentStep = currentStep;
  }

  /** Only the request for its channel and type (the first two payload bytes of both). */
  @Override
  public boolean answers(Packet request) {
    // Example: a reply for channel 2, type 1 answers a request whose payload starts [2, 1] but not
    // one that starts [2, 3]. The request payload must hold at least two bytes.
    return channelId == request.payload[0] && parameterType == request.payload[1];
  }
}
