/*
 * Carries the clipping status reported for one audio channel, and the constructor rejects a null
 * status. The class defines no parsing, equality or hashing of its own, so instances compare by
 * identity.
 */
package app.device;

import com.tellalin.bmap.model.enums.SignalClipStatus;
import kotlin.jvm.internal.Intrinsics;

public final class AudioManagementSignalClipResponse implements BmapResponse {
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
  /** The audio channel emitting the signal clip. */
  public final int channelId;
  /** The clipping status for the requested audio channel. */
  public final SignalClipStatus signalClipStatus;

  public AudioManagementSignalClipResponse(int channelId, SignalClipStatus signalClipStatus) {
    super();

    Intrinsics.checkNotNullParameter(signalClipStatus, "signalClipStatus");
    this.channelId = channelId;
    this.signalClipStatus = signalClipStatus;
  }
}
