package app.device;

import com.tellalin.bmap.model.settings.ProductName;

/**
 * Copies the name text and its isDefaultName flag into a ProductNameInfo.
 */
final class ProductNameMapper<T, R> implements Function<T, R> {
    public static final ProductNameMapper INSTANCE = new ProductNameMapper<>();

    ProductNameMapper() {
    }

    @Override
    public final Object apply(Object value) {
        ProductName productName = (ProductName) value;
        Intrinsics.e(productName, "productName");
        return new ProductNameInfo(productName.getProductName(), productName.isDefaultName());
    }
}
