/*
 * Wraps the product challenge as a byte array, which the constructor rejects if null. hashCode and
 * toString read the bytes themselves, through Arrays.hashCode and Arrays.toString, so both follow
 * the array's contents.
 */
package app.device;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationGenerateChallengeResultResponse implements BmapResponse {
  public static final class Companion {
    private Companion() {
    }

    public Companion(byte marker) {
      // Only delegates to the private constructor, and the marker value is ignored.
      this();
    }
  }

  public static final Companion companion = new Companion((byte) 0);
  public final byte[] productChallenge;

  public AuthenticationGenerateChallengeResultResponse( byte[] productChallenge) {
    super();

    Intrinsics.checkNotNullParameter(productChallenge,
            "productChallenge");
    // The caller's array itself is stored, so changing its bytes afterwards changes this
    // response's hash and printed form.
    this.productChallenge = productChallenge;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AuthenticationGenerateChallengeResultResponse) {
        AuthenticationGenerateChallengeResultResponse that = (AuthenticationGenerateChallengeResultResponse) other;
        if (Intrinsics.areEqual(productChallenge,
                that.productChallenge)) {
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
    byte[] challenge = productChallenge;
    // Example: Arrays.hashCode of the bytes {1, 2} is (31 * 1 + 1) * 31 + 2 = 994.
    return challenge != null ? Arrays.hashCode(challenge) : 0;
  }

  @Override
  public final String toString() {
    return "AuthenticationGenerateChallengeResultResponse(productChallenge="
            + Arrays.toString(productChallenge) + ")";
  }
}
