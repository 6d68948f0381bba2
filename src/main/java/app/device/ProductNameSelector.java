/*
 * Maps a connected device to its product-name relay, observed on the computation scheduler, so
 * ProductNameMapper2 in getProductName runs on a computation thread.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

final class ProductNameSelector<T, R> implements Function {
    public static final ProductNameSelector INSTANCE = new ProductNameSelector<>();

    ProductNameSelector() {
    }

    @Override
    public final Object apply(Object value) {
        ConnectedBoseDevice connectedDevice = (ConnectedBoseDevice) value;
        Intrinsics.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        return connectedDevice.getProductNameBehaviorRelay().observeOn(Schedulers.computation());
    }
}
