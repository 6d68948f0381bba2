/*
 * Discards the ProductName returned after a rename and emits Unit, so callers of setProductName
 * learn only whether it succeeded or failed.
 */
package app.device;

import com.tellalin.bmap.model.settings.ProductName;
import kotlin.Unit;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class ProductNameSetMapper implements Function<ProductName, Unit> {
    @Override
    public final Unit apply(ProductName it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return Unit.INSTANCE;
    }
    public static final ProductNameSetMapper INSTANCE = new ProductNameSetMapper();

}
