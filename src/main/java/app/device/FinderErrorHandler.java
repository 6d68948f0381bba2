/*
 * An error-recovery function for one finder's discovery stream. It logs the error together with
 * the finder that raised it and returns an empty Completable instead of rethrowing.
 */
package app.device;

import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class FinderErrorHandler<T, R> implements Function {
    final DeviceFinder finder;

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        Intrinsics.checkNotNullParameter(th, "error");
        ProductCommHolder.getProductComm().debug(th, "onError when finding devices from %s %s", finder, th);
        return RxJavaPlugins.onAssembly(CompletableEmpty.INSTANCE);
    }

    public FinderErrorHandler(DeviceFinder deviceFinder) {
        finder = deviceFinder;
    }
}
