package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;

/**
 * Selects the product-name relay of each connected device, observed on the computation scheduler.
 */
final class ProductNameSelector<T, R> implements Function {
    public static final ProductNameSelector INSTANCE = new ProductNameSelector<>();

    ProductNameSelector() {
    }

    @Override
    public final Object apply(Object value) {
        ConnectedBoseDevice connectedDevice = (ConnectedBoseDevice) value;
        Intrinsics.e(connectedDevice, "connectedDevice");
        return connectedDevice.getProductNameBehaviorRelay().a(Schedulers.computation());
    }
}
