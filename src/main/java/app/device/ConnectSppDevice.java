/*
 * The final step after ApplyMacAddress: it takes the device emitted by the SPP connect and asks
 * the executor's CapabilityLoader to enable function-block notifications on it. The result of that
 * call becomes the next value.
 */
package app.device;

import io.reactivex.functions.Function;
import com.tellalin.bmap.model.ConnectedBoseDevice;

final class ConnectSppDevice<T, R> implements Function {
	final ApplyMacAddress applyMacAddress;

	@Override
	public final Object apply(Object value) {
		ConnectedBoseDevice device = (ConnectedBoseDevice) value;
		return ConnectionExecutor.getConnectionTracker(this.applyMacAddress.resolveClassicMac.openSppConnection.connectionExecutor)
				.enableFunctionBlockNotifications(device);
	}

	ConnectSppDevice(ApplyMacAddress applyMacAddress) {
		this.applyMacAddress = applyMacAddress;
	}
}
