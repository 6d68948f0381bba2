/*
 * Supplies a new ArrayList for each collect in ResultCollector, so runs never share results.
 */
package app.device;

import java.util.ArrayList;
import java.util.concurrent.Callable;

final class ResultListSupplier<V> implements Callable {
    public static final ResultListSupplier INSTANCE = new ResultListSupplier<>();

    @Override
    public final Object call() {
        return new ArrayList<>();
    }
}
