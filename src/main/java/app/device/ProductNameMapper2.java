/*
 * Rx function shared as one instance that rebuilds a ProductName as a ProductName2. It passes the
 * name and the default flag to the constructor in that order, and a null input fails the parameter
 * check.
 */
package app.device;

import com.tellalin.bmap.model.settings.ProductName;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the name text and its isDefaultName flag into a ProductName2 (the ProductNameInfo
 * model); it keeps only the name text and whether it is the default name.
 */
final class ProductNameMapper2<T, R> implements Function<T, R> {
    public static final ProductNameMapper2 INSTANCE = new ProductNameMapper2<>();

    ProductNameMapper2() {
    }

    @Override
    public final Object apply(Object value) {
        ProductName productName = (ProductName) value;
        Intrinsics.checkParameterIsNotNull(productName, "productName");
        return new ProductName2(productName.getProductName(), productName.isDefaultName());
    }
}
