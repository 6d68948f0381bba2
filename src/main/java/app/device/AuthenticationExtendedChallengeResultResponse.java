/*
 * Wraps one extended challenge, which the constructor rejects if null. Equality, hashing and
 * printing all defer to that one value, so two responses compare equal exactly when their
 * challenges do.
 */
package app.device;

import com.tellalin.bmap.model.authentication.ExtendedChallenge;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationExtendedChallengeResultResponse implements BmapResponse {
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
  public final ExtendedChallenge extendedMasterChallenge;

  public AuthenticationExtendedChallengeResultResponse( ExtendedChallenge extendedMasterChallenge) {
    super();

    // A null challenge fails here with an exception, which names the parameter, before the field
    // is assigned.
    Intrinsics.checkNotNullParameter(extendedMasterChallenge,
            "extendedMasterChallenge");
    this.extendedMasterChallenge = extendedMasterChallenge;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AuthenticationExtendedChallengeResultResponse) {
        AuthenticationExtendedChallengeResultResponse that = (AuthenticationExtendedChallengeResultResponse) other;
        if (Intrinsics.areEqual(extendedMasterChallenge,
                that.extendedMasterChallenge)) {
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
    ExtendedChallenge challenge = extendedMasterChallenge;
    // The challenge's own hash is returned unchanged. The zero fallback is unused, because the
    // field is final and checked non-null.
    return challenge != null ? challenge.hashCode() : 0;
  }

  @Override
  public final String toString() {
    return "AuthenticationExtendedChallengeResultResponse(extendedMasterChallenge="
            + extendedMasterChallenge + ")";
  }
}
