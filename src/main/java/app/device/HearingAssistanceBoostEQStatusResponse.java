/*
 * Holds a boost EQ setting from a hearing assistance status reply, with equality, hashing and
 * printing all delegated to that one value.
 */
package app.device;

import com.tellalin.bmap.model.hearingassistance.HearingAssistanceBoostEq;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hearing Assistance Boost EQ status response message
 *
 * @property boostEq Boost Eq See {@link HearingAssistanceBoostEq} for details.
 * */
public final class HearingAssistanceBoostEQStatusResponse implements BmapResponse {

  public static final Companion COMPANION = new Companion((byte) 0);
  /**
   * Final and set once in the constructor.
   */
  public final HearingAssistanceBoostEq boostEq;

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof HearingAssistanceBoostEQStatusResponse) {
        HearingAssistanceBoostEQStatusResponse
            otherResponse = (HearingAssistanceBoostEQStatusResponse)other;
        // Equality rests entirely on the boost EQ objects' equals.
        if (Intrinsics.areEqual(boostEq, otherResponse.boostEq)) {
          return true;
        }
      }

      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    HearingAssistanceBoostEq boostEq = this.boostEq;
    // Uses the setting's hash directly; the zero branch covers null, which the constructor
    // rejects.
    return boostEq != null ? boostEq.hashCode() : 0;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("HearingAssistanceBoostEQStatusResponse(");
    // Prints as HearingAssistanceBoostEQStatusResponse(boostEq=...) using the setting's own text.
    sb.append("boostEq=")
        .append(boostEq)
        .append(')');
    return sb.toString();
  }

  public HearingAssistanceBoostEQStatusResponse(HearingAssistanceBoostEq boostEq) {
    // Throws if boostEq is null, before the field is set.
    Intrinsics.checkNotNullParameter(boostEq, "boostEq");
    this.boostEq = boostEq;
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
