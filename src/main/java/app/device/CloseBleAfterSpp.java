/*
 * The last step of the SPP open chain: once SPP is up, it logs and closes the BLE session,
 * replacing the device value with whatever closeAsync emits.
 */
package app.device;

import io.reactivex.functions.Function;

final class CloseBleAfterSpp<T, R> implements Function {
	final OpenSppConnection openSppConnection;

	@Override
	public final Object apply(Object it) {
		ProductCommHolder.getProductComm().debug("Spp connection is open, closing BLE");
		return ConnectionExecutor.getBleConnection(openSppConnection.connectionExecutor).closeAsync();
	}

	CloseBleAfterSpp(OpenSppConnection openSppConnection) {
		this.openSppConnection = openSppConnection;
	}
}
