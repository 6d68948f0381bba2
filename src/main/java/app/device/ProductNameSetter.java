/*
 * Holds the requested name for one rename. Applied to a connected device, it sends the name and
 * reduces the reply to Unit through ProductNameSetMapper.
 */
package app.device;

import hu.akarnokd.rxjava.interop.RxJavaInterop;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

final class ProductNameSetter implements Function<ConnectedBoseDevice, Single> {
    @Override
    public final Single apply(ConnectedBoseDevice connectedDevice) {
        Intrinsics.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        // The name is passed as given; DeviceSettingsService.setProductName null-checks it before
        // building this object.
        return RxJavaInterop.toV2Single(connectedDevice.getBmap().setProductName(productName))
                .subscribeOn(Schedulers.computation()).map((Function) ProductNameSetMapper.INSTANCE);
    }

    ProductNameSetter(String productName) {
        this.productName = productName;
    }
    final String productName;
}
