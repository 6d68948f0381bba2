/*
 * Value object that holds a connection handler's disconnect info, routing address, paired devices,
 * routing-update flag and last disconnect reason; each change builds a new instance with copy
 * instead of mutating this one. The no-argument constructor gives the starting state: nulls, false
 * and an UNKNOWN reason.
 */
package app.device;

import com.tellalin.bmap.model.PairedDevice;
import com.tellalin.bmap.model.devicemanagement.DisconnectInfo;
import com.tellalin.bmap.model.enums.DisconnectReasonCode;

import java.util.List;

/**
 * Immutable state of a ConnectionHandler; the transforms (AddPairedDevice, SetRoutingMac, ...) build
 * the next state with copy.
 */
public final class ConnectionHandlerState {
    public final DisconnectInfo disconnectInfo;
    /**
     * The array is stored as given, not copied, so changing it from outside changes this state.
     */
    public final byte[] routingAddress;
    public final List<PairedDevice> pairedDeviceList;
    public final boolean updatingRoutingOnConnection;
    /** Reason kept from the last disconnect-processing reply, reported by the next disconnect. */
    public final DisconnectReasonCode disconnectReasonCode;

    public ConnectionHandlerState(DisconnectInfo disconnectInfo, byte[] routingAddress, List<PairedDevice> pairedDeviceList,
                                  boolean updatingRoutingOnConnection, DisconnectReasonCode disconnectReasonCode) {
        this.disconnectInfo = disconnectInfo;
        this.routingAddress = routingAddress;
        this.pairedDeviceList = pairedDeviceList;
        this.updatingRoutingOnConnection = updatingRoutingOnConnection;
        this.disconnectReasonCode = disconnectReasonCode;
    }

    public ConnectionHandlerState() {
        this(null, null, null, false, DisconnectReasonCode.UNKNOWN);
    }

    /**
     * Bit i of keepMask (0 = disconnectInfo ... 4 = disconnectReasonCode) keeps the receiver's value
     * for that field; the other fields take the given values.
     */
    public static ConnectionHandlerState copy(ConnectionHandlerState receiver, DisconnectInfo disconnectInfo, byte[] routingAddress,
                                              List<PairedDevice> pairedDeviceList, boolean updatingRoutingOnConnection,
                                              DisconnectReasonCode disconnectReasonCode, int keepMask) {
        // Example: keepMask 20 (16 + 4) keeps pairedDeviceList and disconnectReasonCode from
        // receiver and takes the other three from the arguments. keepMask 31 returns an equal
        // copy, and 0 uses only the arguments, so receiver is then never read.
        return new ConnectionHandlerState(
                (keepMask & 1) != 0 ? receiver.disconnectInfo : disconnectInfo,
                (keepMask & 2) != 0 ? receiver.routingAddress : routingAddress,
                (keepMask & 4) != 0 ? receiver.pairedDeviceList : pairedDeviceList,
                (keepMask & 8) != 0 ? receiver.updatingRoutingOnConnection : updatingRoutingOnConnection,
                (keepMask & 16) != 0 ? receiver.disconnectReasonCode : disconnectReasonCode);
    }
}
