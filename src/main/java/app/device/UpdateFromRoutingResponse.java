/*
 * A transform for a disconnect processing response. It stores the response's reason in state so
 * SetDisconnected can attach it to the DisconnectInfo of the following disconnect result.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UpdateFromRoutingResponse extends Lambda implements Function1 {
	final DeviceManagementDisconnectProcessingResponse routingResponse;

	UpdateFromRoutingResponse(DeviceManagementDisconnectProcessingResponse response) {
		super(1);
		this.routingResponse = response;
	}

	@Override
	public final Object invoke(Object obj) {
		ConnectionHandlerState receiver = (ConnectionHandlerState)obj;
		Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
		// Only the reason argument carries a value; the other arguments are null or false.
		return ConnectionHandlerState.copy(receiver, null, null, null, false, this.routingResponse.reason, 15);
	}
}
