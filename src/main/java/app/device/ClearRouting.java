/*
 * A stateless transform, shared as INSTANCE, that gives the state an empty byte array as its
 * routing address.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ClearRouting extends Lambda implements Function1 {
	public static final app.device.ClearRouting INSTANCE = new app.device.ClearRouting();

	ClearRouting() {
		super(1);
	}

	@Override
	public final Object invoke(Object obj) {
		ConnectionHandlerState receiver = (ConnectionHandlerState)obj;
		Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
		// The empty array goes in the slot where SetRoutingMac puts a real address. Removal
		// results apply this first.
		return ConnectionHandlerState.copy(receiver, null, new byte[0], null, false, null, 29);
	}
}
