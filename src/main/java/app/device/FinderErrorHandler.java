package app.device;

/**
 * Logs a finder's error and replaces it with an empty completion, so the merged scan keeps
 * running.
 */
public final class FinderErrorHandler<T, R> implements Function2 {
    final DeviceFinder finder;

    @Override
    public final Object apply(Object obj) {
        Throwable th = (Throwable) obj;
        Preconditions.checkParameterNotNull(th, "error");
        ProductCommHolder.getProductComm().debugError(th, "onError when finding devices from %s %s", finder, th);
        return RxHooks.onAssembly(EmptyCompletable.INSTANCE);
    }

    public FinderErrorHandler(DeviceFinder deviceFinder) {
        finder = deviceFinder;
    }
}
