package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;

public final class SerialNumberProvider implements SerialNumberSource {
	private final ConnectionSupplier<Call<ConnectedBoseDevice>> openConnection;

	@Override
	public Call<DeviceIdentity> fetchSerialNumber() {
		// Invokes the supplier on every fetch, so each call gets a fresh Call from it.
		Call call = ((Call) this.openConnection.invoke()).flatMap(FetchSerialNumber.INSTANCE);
		return call;
	}

	public SerialNumberProvider(ConnectionSupplier<? extends Call<ConnectedBoseDevice>> openConnection) {
		this.openConnection = (ConnectionSupplier<Call<ConnectedBoseDevice>>) openConnection;
	}
}
