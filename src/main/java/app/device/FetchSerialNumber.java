/*
 * Given a connected device, asks its BMAP interface for the serial number on the io scheduler and
 * turns the result into a ConnectedDeviceInfo. On error, SerialFallback returns the same kind of
 * value, so this step does not fail on a lookup error.
 */
package app.device;

import com.tellalin.bmap.interfaces.BmapInterface;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

final class FetchSerialNumber<T, R> implements Function {
	public static final FetchSerialNumber INSTANCE = new FetchSerialNumber<>();

	@Override
	public final Object apply(Object value) {
		ConnectedBoseDevice connectedDevice = (ConnectedBoseDevice) value;
		BmapInterface bmap = connectedDevice.getBmap();
		// The library call returns an RxJava 1 Single, which is converted here to RxJava 2.
		return RxJavaInterop.toV2Single(bmap.getSerialNumber())
				.subscribeOn(Schedulers.io())
				.map(new ToSerialDevice<>(connectedDevice))
				.onErrorReturn(new SerialFallback<>(connectedDevice));
	}
}
