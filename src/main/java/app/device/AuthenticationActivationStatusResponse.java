/*
 * Wraps one activation status, which the constructor rejects if null. Equality, hashing and
 * printing all defer to that single value, so two responses are equal exactly when their statuses
 * are equal.
 */
package app.device;

import com.tellalin.bmap.model.authentication.ActivationStatus;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationActivationStatusResponse implements BmapResponse {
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
  public final ActivationStatus activationStatus;

  public AuthenticationActivationStatusResponse( ActivationStatus activationStatus) {
    super();

    Intrinsics.checkNotNullParameter(activationStatus, "activationStatus");
    this.activationStatus = activationStatus;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AuthenticationActivationStatusResponse) {
        AuthenticationActivationStatusResponse that = (AuthenticationActivationStatusResponse) other;
        if (Intrinsics.areEqual(activationStatus,
                that.activationStatus)) {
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
    ActivationStatus status = activationStatus;
    // The hash is the status's own hash. The zero fallback is never used, because the field cannot
    // be null after construction.
    return status != null ? status.hashCode() : 0;
  }

  @Override
  public final String toString() {
    return "AuthenticationActivationStatusResponse(activationStatus=" + activationStatus + ")";
  }
}
