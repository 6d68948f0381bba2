/*
 * An RxJava lift operator that wraps each subscriber: values pass straight through, while a second
 * subscription to the activity's destroy Completable watches for destruction. When the activity is
 * destroyed, or that Completable fails, the upstream is disposed. Downstream disposal, error and
 * completion dispose the destroy watch, so it does not outlive the stream.
 */
package app.device;

import io.reactivex.ObservableOperator;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Passes the connectivity changes through unchanged and ends the subscription when the binder's
 * activity is destroyed.
 */
final class ConnectionStateOperator<T> implements ObservableOperator<T, T> {
    final ConnectionErrorBinder binder;

    ConnectionStateOperator(ConnectionErrorBinder binder) {
        this.binder = binder;
    }

    @Override
    public Observer<? super T> apply(final Observer<? super T> downstream) {
        return new Observer<T>() {
            private Disposable destroyWatch;

            @Override
            public void onSubscribe(final Disposable upstream) {
                // Disposing the upstream on destroy sends no terminal event downstream; the stream
                // simply stops.
                Action dispose = new Action() {
                    @Override
                    public void run() {
                        upstream.dispose();
                    }
                };
                destroyWatch = binder.activity.activityLifecycleDestroyCompletable().subscribe(dispose, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) {
                        upstream.dispose();
                    }
                });
                // The downstream gets a wrapper instead of the upstream itself, so cancelling from
                // below also drops the destroy watch; isDisposed reports only the upstream.
                downstream.onSubscribe(new Disposable() {
                    @Override
                    public void dispose() {
                        destroyWatch.dispose();
                        upstream.dispose();
                    }

                    @Override
                    public boolean isDisposed() {
                        return upstream.isDisposed();
                    }
                });
            }

            @Override
            public void onNext(T value) {
                downstream.onNext(value);
            }

            @Override
            public void onError(Throwable error) {
                // destroyWatch is set in onSubscribe, which runs before any other event, so it is
                // not null here.
                destroyWatch.dispose();
                downstream.onError(error);
            }

            @Override
            public void onComplete() {
                destroyWatch.dispose();
                downstream.onComplete();
            }
        };
    }
}
