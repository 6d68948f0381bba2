package app.device;

import com.tellalin.bmap.interfaces.BmapInterface;
import com.tellalin.bmap.model.ConnectedBoseDevice;

/**
 * Reads the name and maps it to ProductName2 on the computation scheduler.
 */
final class ProductNameFetcher implements Function2<ConnectedBoseDevice, Call> {
    ProductNameFetcher() { }

    @Override
    public final Call apply(ConnectedBoseDevice connectedDevice) {
        Preconditions.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        BmapInterface bmap = connectedDevice.getBmap();
        Preconditions.checkExpressionValueIsNotNull(bmap, "connectedDevice.bmap");
        // Mapping follows subscribeOn, so the conversion also runs on the computation scheduler.
        return BmapCallAdapter.toCall(bmap.getProductName())
                .subscribeOn(SchedulerProvider.computation())
                .map((Function2) ProductNameMapper.INSTANCE);
    }
    public static final ProductNameFetcher INSTANCE = new ProductNameFetcher();
}
