package app.device;

import com.tellalin.bmap.model.settings.ProductName;

/**
 * Keeps only the name text and whether it is the default name.
 */
final class ProductNameMapper implements Function2<ProductName, ProductName2> {
    @Override
    public final ProductName2 apply(ProductName productName) {
        Preconditions.checkParameterIsNotNull(productName, "productName");
        return new ProductName2(productName.getProductName(), productName.isDefaultName());
    }
    public static final ProductNameMapper INSTANCE = new ProductNameMapper();
}
