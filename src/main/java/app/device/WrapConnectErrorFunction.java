/*
 * Error handler for ConnectToScannedFunction: replaces a failed connect stream with one that
 * errors with a CommandException labelled "SPP Connection Failed", keeping the original throwable
 * as its cause.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class WrapConnectErrorFunction<T, R> implements Function {

    public static final WrapConnectErrorFunction INSTANCE = new WrapConnectErrorFunction<>();

    @Override
    public final Observable apply(final Object o) {
        final Throwable throwable = (Throwable) o;
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        return Observable.error((Throwable) new CommandException("SPP Connection Failed", throwable));
    }
}
