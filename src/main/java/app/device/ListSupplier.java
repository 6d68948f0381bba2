/*
 * Supplies a new ArrayList for each collect run, so separate subscriptions never share an
 * accumulator.
 */
package app.device;

import java.util.ArrayList;
import java.util.concurrent.Callable;

final class ListSupplier<V> implements Callable {
    public static final ListSupplier INSTANCE = new ListSupplier<>();

    @Override
    public final Object call() {
        return new ArrayList<>();
    }
}
