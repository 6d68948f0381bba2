/*
 * Reads the product name from a connected device as an RxJava 2 Single and maps it with
 * ProductNameMapper2 for DeviceSettingsService.getProductName.
 */
package app.device;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import com.tellalin.bmap.interfaces.BmapInterface;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

final class ProductNameFetcher implements Function<ConnectedBoseDevice, Single> {
    ProductNameFetcher() { }

    @Override
    public final Single apply(ConnectedBoseDevice connectedDevice) {
        Intrinsics.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        BmapInterface bmap = connectedDevice.getBmap();
        Intrinsics.checkExpressionValueIsNotNull(bmap, "connectedDevice.bmap");
        // The device call is subscribed on the computation scheduler; the mapping then runs on
        // whichever thread delivers the name.
        return RxJavaInterop.toV2Single(bmap.getProductName())
                .subscribeOn(Schedulers.computation())
                .map((Function) ProductNameMapper2.INSTANCE);
    }
    public static final ProductNameFetcher INSTANCE = new ProductNameFetcher();
}
