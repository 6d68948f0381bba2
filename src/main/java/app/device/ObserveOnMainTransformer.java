package app.device;

/**
 * Binds an observable to the activity lifecycle and observes it on the main thread.
 *
 * @param <Upstream> upstream type
 * @param <Downstream> downstream type
 */
public final class ObserveOnMainTransformer<Upstream, Downstream> implements Pair2<Boolean, Boolean> {
    final ConnectionErrorBinder binder;

    @Override
    public final ObservableSource transform(Observable observable) {
        Preconditions.checkParameter(observable, "observable");
        // Binding to the activity lifecycle first ends the stream with the activity; observeOn
        // then delivers on the main thread.
        return (ObservableSource) RxSchedulers.bindLifecycle(observable, this.binder.activity.activityLifecycle2()).observeOn(Schedulers.mainThread());
    }

    public ObserveOnMainTransformer(ConnectionErrorBinder binder) {
        this.binder = binder;
    }
}
