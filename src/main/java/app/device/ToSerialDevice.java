/*
 * The success mapper for the serial lookup: it casts the value to SerialNumber and returns a
 * ConnectedDeviceInfo built from the captured device. A value of any other type fails the cast
 * with a ClassCastException.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.productinfo.SerialNumber;
import io.reactivex.functions.Function;

final class ToSerialDevice<T, R> implements Function {
	final ConnectedBoseDevice connectedDevice;

	@Override
	public final Object apply(Object value) {
		SerialNumber serialNumber = (SerialNumber) value;
		return new ConnectedDeviceInfo(this.connectedDevice);
	}

	ToSerialDevice(ConnectedBoseDevice connectedDevice) {
		this.connectedDevice = connectedDevice;
	}
}
