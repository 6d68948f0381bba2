package app.device;

import com.tellalin.bmap.model.datacollection.Uid;
import com.tellalin.bmap.model.datacollection.UidError;
import com.tellalin.bmap.model.datacollection.UidState;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * Uid response message model.
 *
 * @property isError indicate if error or not
 * @property uidPayload byte array of the response uid payload message
 */
public final class DataCollectionUidResponse implements BmapResponse {

  public static final Companion COMPANION = new Companion((byte) 0);
  private final boolean isError;
  private final byte[] uidPayload;

  /**
   * Takes the payload array as given. Only null is rejected here, so an empty array is accepted.
   */
  public DataCollectionUidResponse(boolean isError, byte[] uidPayload) {
    Intrinsics.checkNotNullParameter(uidPayload, "uidPayload");
    this.isError = isError;
    this.uidPayload = uidPayload;
  }

  /**
   * Get uid state according to the message contained
   *
   * @return a uid state. see {@link UidState} for details.
   */
  public final UidState getUidState() {
    // For an error response, an empty payload throws at the first-byte check. UidError is returned
    // only when the first byte differs from the DATA_UNAVAILABLE code; otherwise the result is the
    // shared invalid UID. A non-error response wraps the whole payload in a Uid.
    return isError
        ? Companion.isDataUnavailable(uidPayload)
        ? (UidState)new UidError()
        : (UidState)Uid.Companion.getINVALID_UID()
        : (UidState)new Uid(uidPayload);
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof DataCollectionUidResponse) {
        DataCollectionUidResponse
            otherResponse = (DataCollectionUidResponse)other;
        if (isError == otherResponse.isError && Intrinsics.areEqual(uidPayload, otherResponse.uidPayload)) {
          return true;
        }
      }

      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // The flag contributes 31 or 0, and the payload hash is added on top. For example, with
    // isError true the result is 31 + Arrays.hashCode(payload).
    int isErrorHash = (isError ? 1 : 0) * 31;
    byte[] uidPayload = this.uidPayload;
    return isErrorHash + (uidPayload != null ? Arrays.hashCode(uidPayload) : 0);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("DataCollectionUidResponse(");
    sb.append("isError=")
        .append(isError)
        .append(", ")
        .append("uidPayload=")
        .append(Arrays.toString(uidPayload))
        .append(')');
    return sb.toString();
  }

  /** Companion object with payload checks */
  public static final class Companion {

    private Companion() {
    }

    public Companion(byte marker) {
      this();
    }

    /**
     * Check whether the first payload byte differs from the DataUnavailable error code.
     *
     * @param uidPayload the uid payload message
     * @return true if the first byte is not the DataUnavailable code
     */
    public static boolean isDataUnavailable(byte[] uidPayload) {
      // Needs at least one byte, because index 0 is read without a length check.
      Intrinsics.checkNotNullParameter(uidPayload, "uidPayload");
      return uidPayload[0] != ErrorCode.DATA_UNAVAILABLE.code;
    }
  }

}
