/*
 * Wraps the set of supported ciphers, which the constructor rejects if null. Equality, hashing and
 * printing all go through that one object, so responses match exactly when their cipher sets are
 * equal.
 */
package app.device;

import com.tellalin.bmap.model.authentication.SupportedCiphers;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationCiphersStatusResponse implements BmapResponse {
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

  /**
   * The companion is created once, when the class is initialised, through the byte-taking
   * constructor.
   */
  public static final AuthenticationCiphersStatusResponse.Companion companion = new AuthenticationCiphersStatusResponse.Companion((byte) 0);
  public final SupportedCiphers supportedCiphers;

  public AuthenticationCiphersStatusResponse( SupportedCiphers supportedCiphers) {
    super();

    Intrinsics.checkNotNullParameter(supportedCiphers, "supportedCiphers");
    this.supportedCiphers = supportedCiphers;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AuthenticationCiphersStatusResponse) {
        AuthenticationCiphersStatusResponse that = (AuthenticationCiphersStatusResponse) other;
        if (Intrinsics.areEqual(supportedCiphers,
                that.supportedCiphers)) {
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
    SupportedCiphers ciphers = supportedCiphers;
    // Returns the cipher set's own hash. The zero fallback never applies, because the field is
    // final and was checked non-null.
    return ciphers != null ? ciphers.hashCode() : 0;
  }

  @Override
  public final String toString() {
    return "AuthenticationCiphersStatusResponse(supportedCiphers=" + supportedCiphers + ")";
  }
}
