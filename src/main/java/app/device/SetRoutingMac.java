/*
 * A transform that records a routing address in state, in the slot where ClearRouting and
 * SetDisconnected put an empty array. setRoutingAddress applies it for every address it gets.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SetRoutingMac extends Lambda implements Function1 {

	final byte[] routingAddress;

	SetRoutingMac(byte[] routingAddress) {
		super(1);

		this.routingAddress = routingAddress;
	}

	@Override
	public final Object invoke(Object obj) {
		final ConnectionHandlerState receiver$0 = (ConnectionHandlerState)obj;
		Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
		return ConnectionHandlerState.copy(receiver$0, null, routingAddress, null, false, null, 29);
	}
}
