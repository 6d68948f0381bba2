/*
 * Immutable BmapResponse describing one action button: its id and event type, the configured mode,
 * lists of supported and unavailable modes, and an analytics record. The companion's
 * parseActionButtonModes turns a byte array into a mode list of the same element type the
 * constructor takes for its two list fields. Equality and hash cover all six fields.
 */
package app.device;

import com.tellalin.bmap.model.enums.ActionButtonMode;
import com.tellalin.bmap.utils.BitSetUtil;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsActionButtonResponse implements BmapResponse {
  public static final Companion companion = new Companion((byte) 0);
  public final int buttonId;
  public final int buttonEventType;
  public final ActionButtonMode configuredFunctionality;
  public final List<ActionButtonMode> supportedFunctionality;
  public final List<ActionButtonMode> unavailableFunctionality;
  public final AnalyticsResponse analyticsResponse;

  public static final class Companion {
    private Companion() {
    }

    public Companion(byte b) {
      this();
    }

    /**
     * Returns a new mutable list that is never empty: when no bit above index 0 is set, it holds
     * only NOT_CONFIGURED.
     */
    public static List<ActionButtonMode> parseActionButtonModes(byte[] actionButtonData) {
      ArrayList<ActionButtonMode> actionButtonModes = new ArrayList<>();

      // Every set bit from index 1 on names a mode value; bit 0 is skipped.
      BitSet bitSet = BitSetUtil.fromByteArray(actionButtonData);
      // BitSet.length() is one past the highest set bit, so the loop reaches every set bit; an
      // all-clear bit set gives 0 and the loop body never runs.
      int length = bitSet.length();
      for (int i = 1; i < length; i++) {
        if (bitSet.get(i)) {
          // Inserting at index 0 reverses the order: with bits 1 and 3 set, the list becomes
          // [getByValue(3), getByValue(1)], highest bit first.
          actionButtonModes.add(0, ActionButtonMode.getByValue(i));
        }
      }
      if (actionButtonModes.size() == 0) {
        actionButtonModes.add(ActionButtonMode.NOT_CONFIGURED);
      }
      return actionButtonModes;
    }
  }

  /**
   * Throws on a null mode, list or analytics record before any field is set; the two int ids are
   * stored as given.
   */
  @SuppressWarnings("unchecked")
  public SettingsActionButtonResponse(int buttonId, int buttonEventType, ActionButtonMode configuredFunctionality, List<? extends ActionButtonMode> supportedFunctionality, List<? extends ActionButtonMode> unavailableFunctionality, AnalyticsResponse analyticsResponse) {
    Intrinsics.checkNotNullParameter(configuredFunctionality, "configuredFunctionality");
    Intrinsics.checkNotNullParameter(supportedFunctionality, "supportedFunctionality");
    Intrinsics.checkNotNullParameter(unavailableFunctionality, "unavailableFunctionality");
    Intrinsics.checkNotNullParameter(analyticsResponse, "analyticsResponse");
    this.buttonId = buttonId;
    this.buttonEventType = buttonEventType;
    this.configuredFunctionality = configuredFunctionality;
    // The unchecked cast reuses the caller's list object rather than copying it, so later changes
    // made through that list show through this field.
    this.supportedFunctionality = (List<ActionButtonMode>) supportedFunctionality;
    this.unavailableFunctionality = (List<ActionButtonMode>) unavailableFunctionality;
    this.analyticsResponse = analyticsResponse;
  }

  public boolean equals(Object other) {
    return this == other
        || (other instanceof SettingsActionButtonResponse
        && this.buttonId == ((SettingsActionButtonResponse) other).buttonId
        && this.buttonEventType == ((SettingsActionButtonResponse) other).buttonEventType
        && Intrinsics.areEqual(this.configuredFunctionality, ((SettingsActionButtonResponse) other).configuredFunctionality)
        && Intrinsics.areEqual(this.supportedFunctionality, ((SettingsActionButtonResponse) other).supportedFunctionality)
        && Intrinsics.areEqual(this.unavailableFunctionality, ((SettingsActionButtonResponse) other).unavailableFunctionality)
        && Intrinsics.areEqual(this.analyticsResponse, ((SettingsActionButtonResponse) other).analyticsResponse));
  }

  public int hashCode() {
    // Folds the fields in declaration order with multiplier 31; the lists contribute
    // List.hashCode, which depends on element order, so the same modes in another order usually
    // hash differently.
    int result = this.buttonId;
    result = result * 31 + this.buttonEventType;
    ActionButtonMode configured = this.configuredFunctionality;
    result = result * 31 + (configured != null ? configured.hashCode() : 0);
    List modes = this.supportedFunctionality;
    result = result * 31 + (modes != null ? modes.hashCode() : 0);
    modes = this.unavailableFunctionality;
    result = result * 31 + (modes != null ? modes.hashCode() : 0);
    AnalyticsResponse analytics = this.analyticsResponse;
    result = result * 31 + (analytics != null ? analytics.hashCode() : 0);
    return result;
  }

  public String toString() {
    return "SettingsActionButtonResponse(buttonId=" + this.buttonId + ", buttonEventType=" + this.buttonEventType + ", configuredFunctionality=" + this.configuredFunctionality + ", supportedFunctionality=" + this.supportedFunctionality + ", unavailableFunctionality=" + this.unavailableFunctionality + ", analyticsResponse=" + this.analyticsResponse + ")";
  }
}
