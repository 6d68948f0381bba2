package app.device;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observables.ConnectableObservable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Provides a continuously connected source of latest value.
 * The source is connected on construction and every item is kept as the latest value.
 *
 * @param <T> The observable item's value type
 */
final public class ConnectedValue<T>
{
  /**
   * The source connection
   */
  final private Disposable connection;

  /**
   * The connected observable
   */
  final public ConnectableObservable<T> connected;

  /**
   * The latest update value
   */
  volatile public T latestValue;

  /**
   * Connect to the source and make it available to any subscribers
   * @param observable Source for latest values
   */
  public ConnectedValue(Observable<T> observable)
  {
    Intrinsics.checkNotNullParameter(observable, "observable");
    // replay(1) keeps only the latest item for late subscribers.
    final ConnectableObservable<T> hide =
        observable.doOnNext(new Consumer<T>()
        {
          @Override public void accept(T data)
          {
            latestValue = data;
          }
        }).replay(1);
    connected = hide;

    // Connected at once, so the source is subscribed even with no subscribers; latestValue stays
    // null until the first item.
    Disposable disposable = connected.connect();

    Intrinsics.checkNotNullExpressionValue(disposable, "connected.connect()");

    connection = disposable;
  }
}
