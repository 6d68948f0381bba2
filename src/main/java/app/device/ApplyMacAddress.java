/*
 * Records a resolved classic MAC address on the scanned device, then opens the SPP connection to
 * that device and enables function-block notifications on the result. ResolveClassicMac hands
 * control here once an address is known.
 */
package app.device;

import io.reactivex.functions.Function;

final class ApplyMacAddress<T, R> implements Function {
	final ResolveClassicMac resolveClassicMac;

	@Override
	public final Object apply(Object value) {
		String macAddress = (String) value;
		// The address is pushed into the scanned device's relay before connect runs, so the
		// connect call below receives a device record that already holds it.
		ConnectionExecutor.getScannedDevice(this.resolveClassicMac.openSppConnection.connectionExecutor)
				.getMacAddressBehaviorRelay()
				.accept(macAddress);
		return ConnectionExecutor.getSppConnection(this.resolveClassicMac.openSppConnection.connectionExecutor)
				.connect(ConnectionExecutor.getScannedDevice(this.resolveClassicMac.openSppConnection.connectionExecutor))
				.flatMap(new ConnectSppDevice<>(this));
	}

	ApplyMacAddress(ResolveClassicMac resolveClassicMac) {
		this.resolveClassicMac = resolveClassicMac;
	}
}
