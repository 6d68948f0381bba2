/*
 * Immutable value holding a connection's disconnect info, routing address bytes, paired device
 * list, a routing-on-connection flag and a disconnect reason code, with data-class style equals,
 * hashCode, toString and a mask-driven copy. The public no-argument constructor builds the default
 * state: UNKNOWN reason in both the info and the code field, empty address bytes, a null list and
 * false. Outside the class, other values can only be set through copy, which goes through create
 * so the non-list references are null-checked before construction.
 */
package app.device;

import com.tellalin.bmap.model.PairedDevice;
import com.tellalin.bmap.model.devicemanagement.DisconnectInfo;
import com.tellalin.bmap.model.enums.DisconnectReasonCode;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/** Disconnect and routing state of a device connection. */
public final class ConnectionState2 {

  public final DisconnectInfo disconnectInfo;
  /**
   * Stored as passed, not copied, so later writes to the caller's array show through this state.
   */
  public final byte[] routingAddress;
  /**
   * May be null, as it is in the default state; equals and hashCode both accept a null list.
   */
  final List<PairedDevice> pairedDeviceList;
  final boolean updatingRoutingOnConnection;
  final DisconnectReasonCode disconnectReasonCode;

  public ConnectionState2() {
    this(new DisconnectInfo(DisconnectReasonCode.UNKNOWN, new byte[0]), new byte[0], null, false,
        DisconnectReasonCode.UNKNOWN);
  }

  @Override
  public final String toString() {
    // Arrays.toString prints the address bytes, e.g. [1, 2], rather than the array's identity
    // string.
    return "State(disconnectInfo=" + this.disconnectInfo + ", routingAddress=" + Arrays.toString(
        this.routingAddress) + ", pairedDeviceList=" + this.pairedDeviceList
        + ", updatingRoutingOnConnection=" + this.updatingRoutingOnConnection
        + ", disconnectReasonCode=" + this.disconnectReasonCode + ")";
  }

  /**
   * Rejects a null disconnectInfo, routingAddress or disconnectReasonCode before the private
   * constructor repeats the same checks; pairedDeviceList may be null.
   */
  private static ConnectionState2 create(DisconnectInfo disconnectInfo, byte[] routingAddress,
      List<? extends PairedDevice> pairedDeviceList, boolean updatingRoutingOnConnection,
      DisconnectReasonCode disconnectReasonCode) {
    Intrinsics.checkNotNullParameter(disconnectInfo, "disconnectInfo");
    Intrinsics.checkNotNullParameter(routingAddress, "routingAddress");
    Intrinsics.checkNotNullParameter(disconnectReasonCode, "disconnectReasonCode");
    return new ConnectionState2(disconnectInfo, routingAddress, pairedDeviceList,
        updatingRoutingOnConnection, disconnectReasonCode);
  }

  private ConnectionState2(DisconnectInfo disconnectInfo, byte[] routingAddress,
      List<? extends PairedDevice> pairedDeviceList, boolean updatingRoutingOnConnection,
      DisconnectReasonCode disconnectReasonCode) {

    Intrinsics.checkNotNullParameter(disconnectInfo, "disconnectInfo");
    Intrinsics.checkNotNullParameter(routingAddress, "routingAddress");
    Intrinsics.checkNotNullParameter(disconnectReasonCode, "disconnectReasonCode");
    this.disconnectInfo = disconnectInfo;
    this.routingAddress = routingAddress;
    // The raw cast lets a List<? extends PairedDevice> be stored in the List<PairedDevice> field
    // without copying.
    this.pairedDeviceList = (List) pairedDeviceList;
    this.updatingRoutingOnConnection = updatingRoutingOnConnection;
    this.disconnectReasonCode = disconnectReasonCode;
  }

  /** Copies the given state; each set bit of {@code mask} keeps the original value instead. */
  public static ConnectionState2 copy(ConnectionState2 state, DisconnectInfo disconnectInfo,
      byte[] routingAddress, List pairedDeviceList, boolean updatingRoutingOnConnection,
      DisconnectReasonCode disconnectReasonCode, int mask) {
    // Example: mask 22 (16 + 4 + 2) keeps the original routingAddress, pairedDeviceList and
    // disconnectReasonCode and takes the new disconnectInfo and flag; mask 0 replaces all five and
    // mask 31 keeps all five. Bits above 16 are never tested.
    return create((mask & 1) != 0 ? state.disconnectInfo : disconnectInfo,
        (mask & 2) != 0 ? state.routingAddress : routingAddress,
        (mask & 4) != 0 ? state.pairedDeviceList : pairedDeviceList,
        (mask & 8) != 0 ? state.updatingRoutingOnConnection : updatingRoutingOnConnection,
        (mask & 16) != 0 ? state.disconnectReasonCode : disconnectReasonCode);
  }

  @Override
  public final boolean equals(Object other) {
    // Identity returns true at once; null or any other type fails the instanceof test and returns
    // false.
    if (this != other) {
      if (other instanceof ConnectionState2) {
        ConnectionState2 state = (ConnectionState2) other;
        // Whether routingAddress is compared by content or by reference depends on
        // Intrinsics.areEqual, while hashCode uses the array contents.
        if (Intrinsics.areEqual(this.disconnectInfo, state.disconnectInfo) && Intrinsics.areEqual(
            this.routingAddress, state.routingAddress) && Intrinsics.areEqual(this.pairedDeviceList,
            state.pairedDeviceList) && this.updatingRoutingOnConnection
            == state.updatingRoutingOnConnection && Intrinsics.areEqual(this.disconnectReasonCode,
            state.disconnectReasonCode)) {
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
    // Folds the five fields in declaration order with a multiply-by-31 scheme: null fields add 0
    // and the flag adds 1 or 0.
    DisconnectInfo info = this.disconnectInfo;
    int result = (info != null ? info.hashCode() : 0) * 31;
    byte[] address = this.routingAddress;
    // Hashes the address by content; for the default state's empty array Arrays.hashCode gives 1.
    result = (result + (address != null ? Arrays.hashCode(address) : 0)) * 31;
    List devices = this.pairedDeviceList;
    result = (result + (devices != null ? devices.hashCode() : 0)) * 31;
    int part = this.updatingRoutingOnConnection ? 1 : 0;
    part = part != 0 ? 1 : 0;
    result = (result + part) * 31;
    DisconnectReasonCode code = this.disconnectReasonCode;
    part = 0;
    if (code != null) {
      part = code.hashCode();
    }
    return result + part;
  }
}
