/*
 * A transform that puts the device list of a paired devices response into state in place of the
 * old list.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SetPairedDevices extends Lambda implements Function1 {
	SetPairedDevices(DeviceManagementPairedDevicesResponse pairedDevicesResponse) {
		super(1);
		this.pairedDevicesResponse = pairedDevicesResponse;
	}

	@Override
	public final Object invoke(Object obj) {
		ConnectionHandlerState receiver = (ConnectionHandlerState)obj;
		Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
		// Casts to PairedDevicesResponse. The handler builds this only for that subtype, and any
		// other would throw ClassCastException.
		return ConnectionHandlerState.copy(receiver, null, null, ((DeviceManagementPairedDevicesResponse.PairedDevicesResponse)pairedDevicesResponse).pairedDevices, false, null, 27);
	}

	final DeviceManagementPairedDevicesResponse pairedDevicesResponse;

}
