/*
 * Response wrapping a single paired device record from an information processing status reply,
 * with equality, hashing and text delegated to that record.
 */
package app.device;

import com.tellalin.bmap.model.PairedDevice;
import kotlin.jvm.internal.Intrinsics;

/**
 * Device Management information processing status response message.
 *
 * @property pairedDevice see {@link PairedDevice} for details.
 */
public final class DeviceManagementInfoProcessingStatusResultResponse implements BmapResponse {

  public static final Companion COMPANION = new Companion((byte) 0);
  public final PairedDevice pairedDevice;

  @Override
  public final boolean equals(Object other) {
    // The same instance returns true before the type check; an object of another type, or null,
    // falls through to false.
    if (this == other) {
      return true;
    } else {
      if (other instanceof
          DeviceManagementInfoProcessingStatusResultResponse) {
        DeviceManagementInfoProcessingStatusResultResponse
            otherResponse = (DeviceManagementInfoProcessingStatusResultResponse)other;
        if (Intrinsics.areEqual(pairedDevice, otherResponse.pairedDevice)) {
          return true;
        }
      }

      return false;
    }
  }

  @Override
  public final int hashCode() {
    PairedDevice pairedDevice = this.pairedDevice;
    // The response's hash is the record's own hash, unchanged.
    return pairedDevice != null ? pairedDevice.hashCode() : 0;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder("DeviceManagementInfoProcessingStatusResultResponse(");
    // Output embeds the record's own toString between the field label and the closing parenthesis.
    sb.append("pairedDevice=")
        .append(pairedDevice)
        .append(')');
    return sb.toString();
  }

  public DeviceManagementInfoProcessingStatusResultResponse(PairedDevice pairedDevice) {
    // The record must be non-null; it is stored as passed in.
    Intrinsics.checkNotNullParameter(pairedDevice, "pairedDevice");
    this.pairedDevice = pairedDevice;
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
