/*
 * Wraps one product activation challenge, which the constructor rejects if null. Equality, hashing
 * and printing all go through that single object, so two responses match exactly when their
 * challenges are equal.
 */
package app.device;

import com.tellalin.bmap.model.authentication.ProductActivationChallenge;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationGenerateActivationChallengeResultResponse implements BmapResponse {
  public static final class Companion {
    private Companion() {
    }

    public Companion(byte marker) {
      // Only delegates to the private constructor, and the marker value is ignored.
      this();
    }
  }

  public static final Companion companion = new Companion((byte) 0);
  public final ProductActivationChallenge productActivationChallenge;

  public AuthenticationGenerateActivationChallengeResultResponse(
      ProductActivationChallenge productActivationChallenge) {
    super();

    // A null challenge fails here with an exception that names the parameter, which keeps the
    // final field non-null for every later method.
    Intrinsics.checkNotNullParameter(productActivationChallenge, "productActivationChallenge");
    this.productActivationChallenge = productActivationChallenge;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AuthenticationGenerateActivationChallengeResultResponse) {
        AuthenticationGenerateActivationChallengeResultResponse that = (AuthenticationGenerateActivationChallengeResultResponse) other;
        if (Intrinsics.areEqual(productActivationChallenge,
                that.productActivationChallenge)) {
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
    ProductActivationChallenge challenge = productActivationChallenge;
    // The challenge's own hash is returned unchanged. The zero branch is never taken, because the
    // field cannot be null after construction.
    return challenge != null ? challenge.hashCode() : 0;
  }

  @Override
  public final String toString() {
    return "AuthenticationGenerateActivationChallengeResultResponse(productActivationChallenge="
            + productActivationChallenge + ")";
  }
}
