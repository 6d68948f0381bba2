/*
 * A one-argument state transform that appends a new PairedDevice for a single MAC address to the
 * paired list of a ConnectionHandlerState. It is used when a connect result names a device the
 * list does not hold yet.
 */
package app.device;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.tellalin.bmap.model.PairedDevice;

import java.util.Collection;
import java.util.List;

final class AddPairedDevice extends Lambda implements Function1 {

	final byte[] macAddress;

	AddPairedDevice(byte[] macAddress) {
		super(1);

		this.macAddress = macAddress;
	}

	public final ConnectionHandlerState invoke(ConnectionHandlerState receiver$0) {
		Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");

		List<PairedDevice> pairedDeviceList2 = null;
		List<PairedDevice> pairedDeviceList = receiver$0.pairedDeviceList;

		// With no paired list yet, the receiver comes back unchanged, so a lone connect never
		// creates a list.
		if (pairedDeviceList != null) {
			// CollectionsKt.plus builds a new list, and the receiver's list is left as it was.
			pairedDeviceList2 = CollectionsKt.plus((Collection<PairedDevice>) receiver$0.pairedDeviceList, new PairedDevice(macAddress));

		}
		return pairedDeviceList2 != null
				? ConnectionHandlerState.copy(receiver$0, null, null, pairedDeviceList2, false, null, 27)
				: receiver$0;
	}

	@Override
	public final Object invoke(Object state3) {
		return invoke((ConnectionHandlerState) state3);
	}
}
