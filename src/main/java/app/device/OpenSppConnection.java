/*
 * A supplier that opens the SPP link: it invokes the executor's connection supplier, resolves the
 * classic MAC and connects SPP through ResolveClassicMac, then closes BLE through
 * CloseBleAfterSpp. An error in an earlier step skips the BLE close.
 */
package app.device;

import io.reactivex.Single;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OpenSppConnection extends Lambda implements Function0 {
	final ConnectionExecutor connectionExecutor;

	@Override
	public Object invoke() {
		// Each invoke builds a fresh chain from a new call to the connection supplier.
		Single call = ((Single) ConnectionExecutor.getOpenConnection(this.connectionExecutor).invoke())
				.flatMap(new ResolveClassicMac<>(this))
				.flatMap(new CloseBleAfterSpp<>(this));
		return call;
	}

	OpenSppConnection(ConnectionExecutor connectionExecutor) {
		super(0);
		this.connectionExecutor = connectionExecutor;
	}
}
