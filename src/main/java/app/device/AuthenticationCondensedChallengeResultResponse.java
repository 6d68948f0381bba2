/*
 * Wraps one condensed challenge, which the constructor rejects if null. equals, hashCode and
 * toString defer to that single object, so two responses are equal exactly when their condensed
 * challenges are equal.
 */
package app.device;

import com.tellalin.bmap.model.authentication.CondensedChallenge;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationCondensedChallengeResultResponse implements BmapResponse {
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
  public final CondensedChallenge condensedChallenge;

  public AuthenticationCondensedChallengeResultResponse( com.tellalin.bmap.model.authentication.CondensedChallenge condensedChallenge) {
    super();

    Intrinsics.checkNotNullParameter(condensedChallenge, "condensedChallenge");
    this.condensedChallenge = condensedChallenge;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AuthenticationCondensedChallengeResultResponse) {
        AuthenticationCondensedChallengeResultResponse that = (AuthenticationCondensedChallengeResultResponse) other;
        // Both the identity check and this comparison go by the challenge alone, because the
        // response has no other state.
        if (Intrinsics.areEqual(condensedChallenge,
                that.condensedChallenge)) {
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
    CondensedChallenge challenge = condensedChallenge;
    // The challenge's hash is used as is. The zero branch cannot be reached, because construction
    // rejects a null challenge.
    return challenge != null ? challenge.hashCode() : 0;
  }

  @Override
  public final String toString() {
    return "AuthenticationCondensedChallengeResultResponse(condensedChallenge=" + condensedChallenge + ")";
  }
}
