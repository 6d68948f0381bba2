/*
 * A transform run on a connect result. When the product has one component device and that device
 * is the one that connected, it marks routing as started and asks the handler to start routing to
 * it.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RouteSingleDevice extends Lambda implements Function1 {

	final ConnectionHandler handler;
	final ConnectedBoseDevice connectedDevice;
	final byte[] macAddress;
	/**
	 * Holds the product's component MACs as read when the connect result came in.
	 */
	final List macAddressList;

	RouteSingleDevice(List macAddressList, ConnectionHandler handler, ConnectedBoseDevice connectedDevice, byte[] macAddress) {
		super(1);

		this.macAddressList = macAddressList;
		this.handler = handler;
		this.connectedDevice = connectedDevice;
		this.macAddress = macAddress;
	}

	@Override
	public final Object invoke(Object obj) {
		ConnectionHandlerState state = (ConnectionHandlerState)obj;
		Intrinsics.checkParameterIsNotNull(state, "$receiver");
		// with a single component device, start routing once it is the one that connected
		if (!state.updatingRoutingOnConnection && macAddressList.size() == 1) {
			// The flag stops a second connect before ResetFlags from starting routing twice.
			Object obj2 = macAddressList.get(0);
			Intrinsics.checkExpressionValueIsNotNull(obj2, "macAddressList[0]");
			if (Arrays.equals(macAddress, (byte[])obj2)) {
				state = ConnectionHandlerState.copy(state, null, null, null, true, null, 23);
				// The request runs inside updateState's synchronized block, before the new state
				// is stored.
				ConnectionHandler.getStartRoutingAction(handler).perform(macAddressList.get(0));
			}
		}

		// The state comes back unchanged when any check fails.
		return state;
	}
}
