package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;

/**
 * Holds the supplier only. Nothing in this class invokes it.
 */
public final class OpenConnectionHolder {
	private final ConnectionSupplier<Call<ConnectedBoseDevice>> openConnection;

	public OpenConnectionHolder(ConnectionSupplier<? extends Call<ConnectedBoseDevice>> openConnection) {
		this.openConnection = (ConnectionSupplier<Call<ConnectedBoseDevice>>) openConnection;
	}
}
