/*
 * A transform for a disconnect result. It builds a DisconnectInfo from the reason already in state
 * and the response's MAC, empties the routing address, and passes UNKNOWN as the reason.
 */
package app.device;

import com.tellalin.bmap.model.devicemanagement.DisconnectInfo;
import com.tellalin.bmap.model.enums.DisconnectReasonCode;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SetDisconnected extends Lambda implements Function1 {
	final DeviceManagementDisconnectResultResponse disconnectResponse;

	SetDisconnected(DeviceManagementDisconnectResultResponse disconnectResponse) {
		super(1);
		this.disconnectResponse = disconnectResponse;
	}

	@Override
	public final Object invoke(Object obj) {
		ConnectionHandlerState receiver = (ConnectionHandlerState)obj;
		Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
		// The reason comes from an earlier disconnect processing response through
		// UpdateFromRoutingResponse; without one, it is whatever the state held.
		return ConnectionHandlerState.copy(receiver, new DisconnectInfo(receiver.disconnectReasonCode, disconnectResponse.macAddress), new byte[0], null, false, DisconnectReasonCode.UNKNOWN, 12);
	}
}
