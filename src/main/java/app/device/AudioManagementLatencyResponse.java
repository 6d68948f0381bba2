package app.device;

/** The response to a request for information about the audio latency. */
public final class AudioManagementLatencyResponse implements BmapResponse {

  /**
   * Shared singleton; the byte argument only selects the public constructor.
   */
  public static final Companion companion = new Companion((byte) 0);

  /** The current latency of the product. */
  public final int currentLatency;
  /** The minimum latency supported by the product. */
  public final int minLatency;
  /** The maximum latency supported by the product. */
  public final int maxLatency;

  public static final class Companion {
    private Companion() {
    }

    public Companion(byte marker) {
      this();
    }
  }

  public AudioManagementLatencyResponse(
      int currentLatency, int minLatency, int maxLatency) {
    this.currentLatency = currentLatency;
    this.minLatency = minLatency;
    this.maxLatency = maxLatency;
  }

  @Override
  public final boolean equals(Object other) {
    // Same reference is equal at once; otherwise all three latencies must match.
    if (this != other) {
      if (other instanceof AudioManagementLatencyResponse) {
        AudioManagementLatencyResponse that = (AudioManagementLatencyResponse) other;
        if ((currentLatency == that.currentLatency) && (minLatency
            == that.minLatency) && (maxLatency == that.maxLatency)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    // Example: 1, 2, 3 gives (1*31+2)*31+3 = 1026; int overflow simply wraps.
    int hash = currentLatency;
    hash = hash * 31 + minLatency;
    hash = hash * 31 + maxLatency;
    return hash;
  }

  @Override
  public final String toString() {
    return "AudioManagementLatencyResponse(currentLatency=" + currentLatency + ", minLatency="
        + minLatency + ", maxLatency=" + maxLatency + ")";
  }
}
