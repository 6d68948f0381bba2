/*
 * Supplies Unit as the success value when RemoveFromPdlFunction turns its merged Completable into
 * a Single.
 */
package app.device;

import java.util.concurrent.Callable;
import kotlin.Unit;

final class EmptyCompletion<V> implements Callable {

    public static final EmptyCompletion INSTANCE = new EmptyCompletion<>();

    @Override
    public final Unit call() {
        return Unit.INSTANCE;
    }
}
