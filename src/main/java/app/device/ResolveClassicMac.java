package app.device;

import com.tellalin.bmap.interfaces.BmapInterface;
import com.tellalin.bmap.model.ConnectedBoseDevice;

final class ResolveClassicMac<T, R> implements Function2 {
	final OpenSppConnection openSppConnection;

	@Override
	public final Object apply(Object value) {
		ConnectedBoseDevice device = (ConnectedBoseDevice) value;
		// When SPP is already open, the MAC lookup and SPP connect are skipped, and the device
		// passes straight to the BLE close.
		if (ConnectionExecutor.getSppConnection(this.openSppConnection.connectionExecutor).connectedFlag.value.booleanValue()) {
			ProductCommHolder.getProductComm()
					.debug("Connected device, %s, already has an open SPP connection", device);
			return Call.just(device);
		} else {
			// A static MAC from the scan avoids a round trip to the device. The MAC is read over
			// BMAP only when this value is null.
			BehaviorRelay staticMacAddressBehaviorRelay = ConnectionExecutor.getScannedDevice(this.openSppConnection.connectionExecutor).getStaticMacAddressBehaviorRelay();
			String staticMac = (String) staticMacAddressBehaviorRelay.value.get();
			Call macAddress;
			if (staticMac != null) {
				ProductCommHolder.getProductComm().debug("BMAP scan already has classic MAC address");
				macAddress = Call.just(staticMac);
			} else {
				ProductCommHolder.getProductComm().debug("Fetching classic MAC address");
				BmapInterface bmap = device.getBmap();
				// The BMAP read is subscribed on the background scheduler, not on the caller's
				// thread.
				macAddress = SingleFromBmap.from(bmap.getMacAddress()).subscribeOn(SchedulerProvider.background());
			}

			return macAddress.flatMap(new ApplyMacAddress<>(this));
		}
	}

	ResolveClassicMac(OpenSppConnection openSppConnection) {
		this.openSppConnection = openSppConnection;
	}
}
