/*
 * Wraps the hearing assistance algorithm control state from a status reply and gives it value
 * semantics: equality, hash and text output all defer to that control object.
 */
package app.device;

import com.tellalin.bmap.model.hearingassistance.HearingAssistanceAlgorithmControl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hearing Assistance algorithm control status response message
 *
 * @property algorithmControl See {@link HearingAssistanceAlgorithmControl} for details.
 */
public final class HearingAssistanceAlgorithmControlStatusResponse implements  BmapResponse{

  public static final Companion COMPANION = new Companion((byte) 0);
  public final HearingAssistanceAlgorithmControl algorithmControl;

  @Override
  public final boolean equals(Object other) {
    // Identity check first; otherwise the other object must be this same class and hold an equal
    // control value.
    if (this == other) {
      return true;
    } else {
      if (other instanceof HearingAssistanceAlgorithmControlStatusResponse) {
        HearingAssistanceAlgorithmControlStatusResponse
            otherResponse = (HearingAssistanceAlgorithmControlStatusResponse)other;
        if (Intrinsics.areEqual(algorithmControl, otherResponse.algorithmControl)) {
          return true;
        }
      }

      return false;
    }
  }

  @Override
  public final int hashCode() {
    HearingAssistanceAlgorithmControl algorithmControl = this.algorithmControl;
    // The response hash is the control's own hash; zero only for null, which the constructor rules
    // out.
    return algorithmControl != null ? algorithmControl.hashCode() : 0;
  }

  @Override
  public final String toString() {
    // Text form embeds the control's toString inside
    // HearingAssistanceAlgorithmControlStatusResponse(algorithmControl=...).
    StringBuilder sb = new StringBuilder("HearingAssistanceAlgorithmControlStatusResponse(");
    sb.append("algorithmControl=")
        .append(algorithmControl)
        .append(')');
    return sb.toString();
  }

  public HearingAssistanceAlgorithmControlStatusResponse(HearingAssistanceAlgorithmControl algorithmControl) {
    // Null is rejected, so each instance made here holds a control value.
    Intrinsics.checkNotNullParameter(algorithmControl, "algorithmControl");
    this.algorithmControl = algorithmControl;
  }

  public static final class Companion
  {
    private Companion()
    {

    }

    public Companion(byte marker)
    {
      this();
    }
  }

}
