/*
 * Wraps one extended challenge status value, which the constructor rejects if null. equals,
 * hashCode and toString defer entirely to it, so two responses are equal exactly when their
 * wrapped values are equal.
 */
package app.device;

import com.tellalin.bmap.model.authentication.ExtendedPuppetChallenge;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationExtendedChallengeStatusResponse implements BmapResponse {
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
  public final ExtendedPuppetChallenge extendedPuppetChallenge;

  public AuthenticationExtendedChallengeStatusResponse( ExtendedPuppetChallenge extendedPuppetChallenge) {
    super();

    // A null argument stops construction here with an exception that names the parameter, so the
    // field is never null afterwards.
    Intrinsics.checkNotNullParameter(extendedPuppetChallenge,
            "extendedPuppetChallenge");
    this.extendedPuppetChallenge = extendedPuppetChallenge;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AuthenticationExtendedChallengeStatusResponse) {
        AuthenticationExtendedChallengeStatusResponse that = (AuthenticationExtendedChallengeStatusResponse) other;
        if (Intrinsics.areEqual(extendedPuppetChallenge,
                that.extendedPuppetChallenge)) {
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
    ExtendedPuppetChallenge challenge = extendedPuppetChallenge;
    // The wrapped value's hash is returned as is. The zero branch cannot run, given the non-null
    // check in the constructor.
    return challenge != null ? challenge.hashCode() : 0;
  }

  @Override
  public final String toString() {
    return "AuthenticationExtendedChallengeStatusResponse(extendedPuppetChallenge="
            + extendedPuppetChallenge + ")";
  }
}
