/*
 * A stateless transform, shared as INSTANCE, applied when a routing result arrives. It passes
 * false in the flag slot that RouteSingleDevice sets to true, with the same trailing argument.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResetFlags extends Lambda implements Function1 {
	public static final app.device.ResetFlags INSTANCE = new app.device.ResetFlags();

	ResetFlags() {
		super(1);
	}

	@Override
	public final Object invoke(Object obj) {
		ConnectionHandlerState receiver = (ConnectionHandlerState)obj;
		Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
		return ConnectionHandlerState.copy(receiver, null, null, null, false, null, 23);
	}
}
