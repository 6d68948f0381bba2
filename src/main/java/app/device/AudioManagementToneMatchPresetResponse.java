package app.device;

import com.tellalin.bmap.model.audio.ToneMatchPresetData;
import kotlin.jvm.internal.Intrinsics;

public final class AudioManagementToneMatchPresetResponse implements BmapResponse {
  public static final class Companion {
    private Companion() {
    }

    public Companion(byte marker) {
      this();
    }
  }

  /**
   * Shared singleton; the byte argument only selects the public constructor.
   */
  public static final Companion companion = new Companion((byte) 0);
  /** The audio channel, for which the presets are retrieved. */
  public final int channelId;
  /** The location in the product's list of presets. */
  public final int slot;
  /** The data for the preset. */
  public final ToneMatchPresetData data;

  /**
   * Only data is checked for null; channel and slot are stored as given, with no range check.
   */
  public AudioManagementToneMatchPresetResponse(int channelId, int slot, ToneMatchPresetData data) {
    super();

    Intrinsics.checkNotNullParameter(data, "data");
    this.channelId = channelId;
    this.slot = slot;
    this.data = data;
  }

  /** Only the request for its channel and slot (the first two payload bytes of both). */
  @Override
  public boolean answers(Packet request) {
    return channelId == request.payload[0] && slot == request.payload[1];
  }
}
