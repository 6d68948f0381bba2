/*
 * Builds a value stream for one device fetch command. fetchFrom runs the subclass's fetch request
 * once and merges in the capability update stream. Errors are replaced by the subclass's default
 * value through onErrorResume, and consecutive equal values are dropped. The stream then goes
 * through RxSchedulers.withDefault with that default and the cache period, and shouldFilter
 * decides which items pass. Subclasses supply getDefaultValue and, through DataFetchCommand, the
 * fetch request and update listener; they may override getTimeoutMillis, onErrorResume and
 * shouldFilter.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;

public abstract class DeviceDataFetcher<T> extends DataFetchCommand<T> {
    /**
     * Both limits default to Long.MAX_VALUE; only timeoutMillis can be changed, by overriding
     * getTimeoutMillis.
     */
    private final long timeoutMillis = Long.MAX_VALUE;
    private final long cacheMillis = Long.MAX_VALUE;

    public abstract T getDefaultValue();

    public long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    /**
     * Called when the merged stream fails. The error is dropped and a single item is emitted
     * instead: the default value as read at that moment. The stream then completes.
     */
    public Observable<T> onErrorResume(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Observable<T> fallback = Observable.just(getDefaultValue());
        Intrinsics.checkNotNullExpressionValue(fallback, "Observable.just(defaultValue)");
        return fallback;
    }

    public final Observable<T> fetchFrom(Device device) {
        // A null device yields a failing stream rather than throwing, so callers receive the
        // problem as an onError.
        if (device == null) {
            Observable<T> failure = Observable.error(new IllegalStateException("Missing device, unable to fetch latest updates."));
            Intrinsics.checkNotNullExpressionValue(failure, "Observable.error(Illegal… fetch latest updates.\"))");
            return failure;
        }
        // Initial fetch followed by the device's update stream.
        Observable updates = device.execute(getFetchRequest()).toObservable().mergeWith((ObservableSource<? extends T>) device.observeCapability(getUpdateListener())).take(getTimeoutMillis());

        // Kotlin function reference to onErrorResume on the given fetcher, so a subclass override
        // is the one invoked.
        final class OnErrorResumeRef extends FunctionReference implements Function1 {
            OnErrorResumeRef(DeviceDataFetcher fetcher) {
                super(1, fetcher);
            }

            @Override
            public final Object invoke(Object obj) {
                Throwable th = (Throwable) obj;
                Intrinsics.checkNotNullParameter(th, "p1");
                return ((DeviceDataFetcher) this.receiver).onErrorResume(th);
            }

            @Override
            public final String getName() {
                return "onErrorResume";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(DeviceDataFetcher.class);
            }

            @Override
            public final String getSignature() {
                return "onErrorResume(Ljava/lang/Throwable;)Lio/reactivex/Observable;";
            }
        }
        // distinctUntilChanged with identity compares each value with the previous one by equals,
        // so updates 5, 5, 7 reach the next step as 5, 7.
        Observable distinct = updates.onErrorResumeNext(new InvokeFunction(new OnErrorResumeRef(this))).distinctUntilChanged(Functions.identity());
        Intrinsics.checkNotNullExpressionValue(distinct, "device.execute(fetchData…e).distinctUntilChanged()");
        Observable withDefault = RxSchedulers.withDefault(distinct, getDefaultValue(), this.cacheMillis);

        final class ShouldFilterRef extends FunctionReference implements Function1 {
            ShouldFilterRef(DeviceDataFetcher fetcher) {
                super(1, fetcher);
            }

            @Override
            public final Object invoke(Object element) {
                Intrinsics.checkNotNullParameter(element, "p1");
                return ((DeviceDataFetcher) this.receiver).shouldFilter(element);
            }

            @Override
            public final String getName() {
                return "shouldFilter";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(DeviceDataFetcher.class);
            }

            @Override
            public final String getSignature() {
                return "shouldFilter(Ljava/lang/Object;)Z";
            }
        }
        // An element is kept when shouldFilter returns true; the default keeps every element.
        Observable<T> filtered = withDefault.filter(new InvokePredicate(new ShouldFilterRef(this)));
        Intrinsics.checkNotNullExpressionValue(filtered, "device.execute(fetchData…  .filter(::shouldFilter)");
        return filtered;
    }

    public boolean shouldFilter(T element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return true;
    }
}
