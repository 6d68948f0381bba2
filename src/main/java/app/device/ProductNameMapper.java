/*
 * Converts each emitted Device into a new Scene built from its product info name; the single
 * INSTANCE holds no state, so one copy serves every stream that maps devices.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class ProductNameMapper<T, R> implements Function<T, R> {
    public static final ProductNameMapper INSTANCE = new ProductNameMapper();

    ProductNameMapper() {
    }

    @Override
    public final Object apply(Object input) {
        Device device = (Device) input;
        Intrinsics.checkParameterIsNotNull(device, "it");
        Scene.SceneCompanion companion = Scene.Companion;
        return Scene.SceneCompanion.create(device.productInfo().getName(), "");
    }
}
