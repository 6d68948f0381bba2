/*
 * Pairs a client connection status with a streaming status, and the constructor requires both to
 * be non-null. equals, hashCode and toString all go by this pair of values.
 */
package app.device;

import com.tellalin.bmap.model.enums.ARClientConnectionStatus;
import com.tellalin.bmap.model.enums.ARStreamingStatus;
import kotlin.jvm.internal.Intrinsics;

public final class AugmentedRealityStatusResponse implements BmapResponse {
  public static final class Companion {
    private Companion() {
    }

    /**
     * Only delegates to the private constructor, and the marker value is ignored.
     */
    public Companion(byte marker) {
      this();
    }
  }

  public static final Companion companion = new Companion((byte) 0);
  public final ARClientConnectionStatus clientStatus;
  public final ARStreamingStatus streamingStatus;

  public AugmentedRealityStatusResponse(ARClientConnectionStatus clientStatus, ARStreamingStatus streamingStatus) {
    super();

    Intrinsics.checkNotNullParameter(clientStatus, "clientStatus");
    Intrinsics.checkNotNullParameter(streamingStatus, "streamingStatus");
    this.clientStatus = clientStatus;
    this.streamingStatus = streamingStatus;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AugmentedRealityStatusResponse) {
        AugmentedRealityStatusResponse that = (AugmentedRealityStatusResponse) other;
        // Equality needs both statuses to match. The streaming status is compared only when the
        // client statuses are already equal.
        if (Intrinsics.areEqual(clientStatus,
                that.clientStatus) && Intrinsics.areEqual(
                streamingStatus, that.streamingStatus)) {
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
    ARClientConnectionStatus client = clientStatus;
    // The result is clientHash * 31 + streamingHash. Example: hashes 2 and 5 give 67, while
    // swapping them to 5 and 2 gives 157. The null branches never run, because the constructor
    // rejects nulls.
    int hash = (client != null ? client.hashCode() : 0) * 31;
    ARStreamingStatus streaming = streamingStatus;
    hash += streaming != null ? streaming.hashCode() : 0;
    return hash;
  }

  @Override
  public final String toString() {
    return "AugmentedRealityStatusResponse(clientStatus=" + clientStatus + ", streamingStatus="
            + streamingStatus + ")";
  }
}
