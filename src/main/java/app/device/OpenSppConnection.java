package app.device;

/**
 * Opens the device, ensures SPP is connected, then closes BLE. The result is whatever the BLE
 * close returns.
 */
final class OpenSppConnection extends Lambda implements ConnectionSupplier {
	final ConnectionExecutor connectionExecutor;

	@Override
	public Object invoke() {
		Call call = ((Call) ConnectionExecutor.getOpenConnection(this.connectionExecutor).invoke())
				.flatMap(new ResolveClassicMac<>(this))
				.flatMap(new CloseBleAfterSpp<>(this));
		return call;
	}

	OpenSppConnection(ConnectionExecutor connectionExecutor) {
		super(0);
		this.connectionExecutor = connectionExecutor;
	}
}
