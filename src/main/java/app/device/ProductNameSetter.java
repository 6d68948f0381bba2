package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;

/**
 * Holds the name for a deferred write once the connection is ready.
 */
final class ProductNameSetter implements Function2<ConnectedBoseDevice, Call> {
    @Override
    public final Call apply(ConnectedBoseDevice connectedDevice) {
        Preconditions.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        // The device's returned name is discarded by ProductNameSetMapper.
        return BmapCallAdapter.toCall(connectedDevice.getBmap().setProductName(productName))
                .subscribeOn(SchedulerProvider.computation()).map((Function2) ProductNameSetMapper.INSTANCE);
    }

    ProductNameSetter(String productName) {
        this.productName = productName;
    }
    final String productName;
}
