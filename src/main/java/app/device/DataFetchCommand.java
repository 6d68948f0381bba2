/*
 * A base class for commands that trigger a fetch on a device and then stream the resulting
 * updates. Subclasses supply the command to execute and the request to observe, and fetchFrom
 * chains the two on a device.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import kotlin.jvm.internal.Intrinsics;

public abstract class DataFetchCommand<T> {

    public abstract ExecutorRequest<T> getUpdateListener();

    public abstract DeviceCommand<T> getFetchRequest();

    public Observable<T> fetchFrom(Device device) {
        // A null device yields a stream that errors on subscription, rather than throwing here.
        if (device == null) {
            Observable<T> observable = Observable.error((Throwable) new IllegalStateException("Missing device, unable to fetch latest updates."));
            Intrinsics.checkNotNullExpressionValue(observable, "Observable.error(Illegal… fetch latest updates.\"))");
            return observable;
        }
        // ignoreElement keeps only the command's completion or error, so the capability is
        // subscribed only after execution completes. If the command fails, the error ends the
        // stream and the capability is never observed.
        Observable observable = device.execute(getFetchRequest()).ignoreElement().andThen((ObservableSource) device.observeCapability(getUpdateListener()));
        Intrinsics.checkNotNullExpressionValue(observable, "device.execute(fetchData…istener(updateDataEvent))");
        return observable;
    }
}
