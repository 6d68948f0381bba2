/*
 * Wraps one cloud challenge, which the constructor rejects if null. equals, hashCode and toString
 * defer entirely to that challenge, so two responses match exactly when their challenges are
 * equal.
 */
package app.device;

import com.tellalin.bmap.model.authentication.CloudChallenge;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationChallengeResultResponse implements BmapResponse {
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
  public final CloudChallenge cloudChallenge;

  public AuthenticationChallengeResultResponse(
       CloudChallenge cloudChallenge) {
    super();

    Intrinsics.checkNotNullParameter(cloudChallenge, "cloudChallenge");
    this.cloudChallenge = cloudChallenge;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AuthenticationChallengeResultResponse) {
        AuthenticationChallengeResultResponse that = (AuthenticationChallengeResultResponse) other;
        if (Intrinsics.areEqual(cloudChallenge, that.cloudChallenge)) {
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
    CloudChallenge challenge = cloudChallenge;
    // The challenge's own hash is returned unchanged. The zero branch is unreachable, because the
    // constructor refuses a null challenge.
    return challenge != null ? challenge.hashCode() : 0;
  }

  @Override
  public final String toString() {
    return "AuthenticationChallengeResultResponse(cloudChallenge=" + cloudChallenge + ")";
  }
}
