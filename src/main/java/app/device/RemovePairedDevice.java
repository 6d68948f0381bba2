/*
 * A transform that removes every paired device whose MAC matches the given one and keeps the
 * others in their order.
 */
package app.device;

import com.tellalin.bmap.model.PairedDevice;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RemovePairedDevice extends Lambda implements Function1 {
	final byte[] macAddress;

	RemovePairedDevice(byte[] macAddress) {
		super(1);
		this.macAddress = macAddress;
	}

	public final ConnectionHandlerState invoke(ConnectionHandlerState receiver$0) {
		Intrinsics.checkParameterIsNotNull(receiver$0, "$receiver");
		List pairedDeviceList = receiver$0.pairedDeviceList;
		// A null list stays null and is passed on as it is.
		if(pairedDeviceList != null){
			Iterable list = pairedDeviceList;
			Collection array = new ArrayList();
			Iterator iterator = list.iterator();
			// Example: removing A from [A, B, A] gives [B], and a MAC that is not present gives an
			// equal new list.
			do{
				if(iterator.hasNext()){
					Object obj = iterator.next();
					PairedDevice pairedDevice = (PairedDevice)obj;
					byte[] macAddress2 = pairedDevice.getMacAddress();
					// A device without a MAC throws instead of being kept.
					if (macAddress2 == null){
						Intrinsics.throwNpe();
					}
					final boolean equal = Arrays.equals(macAddress2, this.macAddress);
					if(!equal){
						array.add(obj);
					}
				} else{
					// The filtered list is a new ArrayList, and the receiver's list is not
					// changed.
					pairedDeviceList = (List<PairedDevice>)array;
					break;
				}
			}while(true);
		}
		return ConnectionHandlerState.copy(receiver$0, null, null, pairedDeviceList, false, null, 27);
	}

	@Override
	public final Object invoke(Object p1) {
		return invoke((ConnectionHandlerState)p1);
	}
}
