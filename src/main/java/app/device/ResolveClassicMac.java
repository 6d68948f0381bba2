/*
 * Decides how to reach SPP for a device that has just connected. If the SPP connector already
 * reports connected, the device passes through unchanged. Otherwise it takes the classic MAC
 * address from the scanned device's static relay, or fetches it from the device over BMAP, and
 * hands it to ApplyMacAddress to connect.
 */
package app.device;

import com.tellalin.bmap.interfaces.BmapInterface;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.jakewharton.rxrelay2.BehaviorRelay;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

final class ResolveClassicMac<T, R> implements Function {
	final OpenSppConnection openSppConnection;

	@Override
	public final Object apply(Object value) {
		ConnectedBoseDevice device = (ConnectedBoseDevice) value;
		// The flag is read for each device, so opening again while SPP is up skips both the MAC
		// lookup and the connect.
		if (ConnectionExecutor.getSppConnection(this.openSppConnection.connectionExecutor).connectedFlag.value.booleanValue()) {
			ProductCommHolder.getProductComm()
					.debug("Connected device, %s, already has an open SPP connection", device);
			return Single.just(device);
		} else {
			BehaviorRelay staticMacAddressBehaviorRelay = ConnectionExecutor.getScannedDevice(this.openSppConnection.connectionExecutor).getStaticMacAddressBehaviorRelay();
			// getValue is null while the relay holds nothing, and that null selects the fetch
			// branch.
			String staticMac = (String) staticMacAddressBehaviorRelay.getValue();
			Single macAddress;
			if (staticMac != null) {
				ProductCommHolder.getProductComm().debug("BMAP scan already has classic MAC address");
				macAddress = Single.just(staticMac);
			} else {
				ProductCommHolder.getProductComm().debug("Fetching classic MAC address");
				BmapInterface bmap = device.getBmap();
				// The fetch is converted from the RxJava 1 Single the library returns and runs on
				// the io scheduler.
				macAddress = RxJavaInterop.toV2Single(bmap.getMacAddress()).subscribeOn(Schedulers.io());
			}

			return macAddress.flatMap(new ApplyMacAddress<>(this));
		}
	}

	ResolveClassicMac(OpenSppConnection openSppConnection) {
		this.openSppConnection = openSppConnection;
	}
}
