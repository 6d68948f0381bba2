/*
 * Supplies serial-number lookups: each fetchSerialNumber call invokes the openConnection supplier
 * again and passes the connected device to FetchSerialNumber. FetchSerialNumber yields a value
 * even when the serial request fails.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import io.reactivex.Single;
import kotlin.jvm.functions.Function0;

public final class SerialNumberProvider implements SerialNumberSource {
	private final Function0<Single<ConnectedBoseDevice>> openConnection;

	@Override
	public Single<DeviceIdentity> fetchSerialNumber() {
		Single call = ((Single) this.openConnection.invoke()).flatMap(FetchSerialNumber.INSTANCE);
		return call;
	}

	public SerialNumberProvider(Function0<? extends Single<ConnectedBoseDevice>> openConnection) {
		this.openConnection = (Function0<Single<ConnectedBoseDevice>>) openConnection;
	}
}
