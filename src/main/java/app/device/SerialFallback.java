/*
 * The error handler for the serial lookup: it logs the throwable together with the device and
 * returns a ConnectedDeviceInfo for that device, so the lookup emits a value instead of failing.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import io.reactivex.functions.Function;

final class SerialFallback<T, R> implements Function {
	final ConnectedBoseDevice connectedDevice;

	@Override
	public final Object apply(Object value) {
		Throwable it = (Throwable) value;
		ProductCommHolder.getProductComm()
				.error(it, "Could not get serial number on %s", this.connectedDevice);
		return new ConnectedDeviceInfo(this.connectedDevice);
	}

	SerialFallback(ConnectedBoseDevice connectedDevice) {
		this.connectedDevice = connectedDevice;
	}
}
