/*
 * Immutable BmapResponse holding a selected index, an int array of presets and an analytics
 * record. The companion's fromPacket builds one from a Packet: payload byte 0 becomes the index
 * and the remaining bytes become the presets. The same pair is also stored as a CncPresets entry
 * in the analytics details.
 */
package app.device;

import com.tellalin.bmap.model.settings.CncPresets;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsCncPresetsResponse implements BmapResponse {
  public static final Companion companion = new Companion((byte) 0);
  public final int selectedIndex;
  public final int[] presets;
  public final AnalyticsResponse analyticsResponse;

  public static final class Companion {
    private Companion() { }

    public Companion(byte b) {
      this();
    }

    public static SettingsCncPresetsResponse fromPacket(Packet packet) {
      // The payload must hold at least one byte; with an empty array, the read of index 0 throws
      // ArrayIndexOutOfBoundsException.
      Intrinsics.checkNotNullParameter(packet, "packet");
      // The first payload byte is the selected index, the remaining bytes are the presets.
      byte firstByte = packet.payload[0];
      // The array is one shorter than the payload, so a one-byte payload yields an empty presets
      // array.
      int[] values = new int[packet.payload.length - 1];
      int index = 0;

      for(int count = values.length; index < count; ++index) {
        // Bytes widen with their sign, so payload bytes 0x02, 0x05 and 0xFF give selected index 2
        // and presets {5, -1}.
        values[index] = packet.payload[index + 1];
      }

      int[] presets = values;
      byte selectedIndex = firstByte;
      HashMap analyticsDetails = new HashMap();
      analyticsDetails.put("product_setting_noise_cancellation_presents", new CncPresets(firstByte, presets));
      // The analytics record keeps the packet itself alongside the details map.
      AnalyticsResponse analyticsResponse = new AnalyticsResponse(packet, analyticsDetails);
      return new SettingsCncPresetsResponse(selectedIndex, presets, analyticsResponse);
    }
  }

  public SettingsCncPresetsResponse(int selectedIndex, int[] presets, AnalyticsResponse analyticsResponse) {
    Intrinsics.checkNotNullParameter(presets, "presets");
    Intrinsics.checkNotNullParameter(analyticsResponse, "analyticsResponse");
    this.selectedIndex = selectedIndex;
    this.presets = presets;
    this.analyticsResponse = analyticsResponse;
  }

  public boolean equals(Object other) {
    return this == other
        || (other instanceof SettingsCncPresetsResponse
        && this.selectedIndex == ((SettingsCncPresetsResponse) other).selectedIndex
        && Intrinsics.areEqual(this.presets, ((SettingsCncPresetsResponse) other).presets)
        && Intrinsics.areEqual(this.analyticsResponse, ((SettingsCncPresetsResponse) other).analyticsResponse));
  }

  public int hashCode() {
    int result = this.selectedIndex;
    int[] presets = this.presets;
    // The presets contribute Arrays.hashCode, which is computed from the array's contents.
    result = result * 31 + (presets != null ? Arrays.hashCode(presets) : 0);
    AnalyticsResponse analytics = this.analyticsResponse;
    result = result * 31 + (analytics != null ? analytics.hashCode() : 0);
    return result;
  }

  public String toString() {
    // Arrays.toString prints the elements rather than the array reference.
    return "SettingsCncPresetsResponse(selectedIndex=" + this.selectedIndex + ", presets=" + Arrays.toString(this.presets) + ", analyticsResponse=" + this.analyticsResponse + ")";
  }
}
