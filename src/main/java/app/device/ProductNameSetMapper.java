package app.device;

import com.tellalin.bmap.model.settings.ProductName;

/**
 * Ignores the returned name and signals plain completion.
 */
final class ProductNameSetMapper implements Function2<ProductName, ChannelState> {
    @Override
    public final ChannelState apply(ProductName it) {
        Preconditions.checkParameterIsNotNull(it, "it");
        return ChannelState.INSTANCE;
    }
    public static final ProductNameSetMapper INSTANCE = new ProductNameSetMapper();

}
