package app.device;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds an observable to the activity lifecycle and observes it on the main thread.
 *
 * @param <Upstream> upstream type
 * @param <Downstream> downstream type
 */
public final class ObserveOnMainTransformer<Upstream, Downstream> implements ObservableTransformer<Boolean, Boolean> {
    final ConnectionErrorBinder binder;

    @Override
    public final ObservableSource apply(Observable observable) {
        Intrinsics.checkNotNullParameter(observable, "observable");
        // Binding to the activity lifecycle first ends the stream with the activity; observeOn
        // then delivers on the main thread.
        return (ObservableSource) RxSchedulers.bindLifecycle(observable, this.binder.activity.activityLifecycle()).observeOn(AndroidSchedulers.mainThread());
    }

    public ObserveOnMainTransformer(ConnectionErrorBinder binder) {
        this.binder = binder;
    }
}
