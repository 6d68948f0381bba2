/*
 * Shares one subscription to a source observable among many subscribers. Source items go into a
 * serialized subject held in multiplexSubject; the public observable switchMaps to whichever
 * subject is current, delivers on the computation scheduler and is counted by subscriptionCounter,
 * built with StartSubscription and OnIdle callbacks. Each new subscription disposes a pending idle
 * timer, and OnIdle's timer drops the source through cancelSubscription(true) once no subscriber
 * is counted. A source error reaches current subscribers, the subscription is dropped and a fresh
 * subject is installed. Methods touching the subscription are synchronized on this instance.
 */
package app.device;

import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

/**
 * An observable which will emit the result of subscribing to a source,
 * but does not keep the source subscription open if there are no subscribers
 */
@SuppressWarnings("WeakerAccess") public final class IdleTimeoutSource<T>
{
  /**
   * Called once in the constructor and again after every source error to supply a fresh subject.
   */
  private final Function0<? extends Subject<T>> subjectFactory;
  /**
   * Delay before OnIdle's guarded cancel; set to 3000 ms here.
   */
  private final int timeoutMillis;
  /**
   * When non-zero, each source subscription arms a timer that restarts it after this many
   * milliseconds if subscribers remain.
   */
  private int idleTimeoutMillis;
  private final ValueSubject<Subject<T>> multiplexSubject;
  private final Observable<T> source;
  private Function0<Unit> onIdle;
  /**
   * Null or disposed means no live source subscription; startSubscription only subscribes in that
   * state.
   */
  private Disposable subscriptionDisposable;
  /**
   * OnIdle stores its pending cancel timer here so a returning subscriber can dispose it.
   */
  private Disposable timeoutDisposable;
  public final RefCountOperator<T> subscriptionCounter;
  public final Observable<T> observable;

  /**
   * Construct a new idle timeout filter referencing the given source observable and subject factory.
   * @param source The source observable provider
   * @param subjectFactory A supplier of multiplexing subjects for subscribers to receive events.
   */
  public IdleTimeoutSource(Observable<T> source, Function0<? extends Subject<T>> subjectFactory)
  {
    Intrinsics.checkNotNullParameter(source, "source");
    Intrinsics.checkNotNullParameter(subjectFactory, "subjectFactory");

    this.source = source;
    this.timeoutMillis = 3000;
    this.subjectFactory = subjectFactory;

    // Serialized so source callbacks may emit from any thread.
    final Subject<T> subject = this.subjectFactory.invoke().toSerialized();
    Intrinsics.checkNotNullExpressionValue(subject, "subjectFactory().toSerialized()");

    multiplexSubject = new ValueSubject<>(subject);

    subscriptionCounter = new RefCountOperator<>(new StartSubscription(this), new OnIdle(this));

    // switchMap drops the previous subject whenever a new one is set, so after error recovery
    // subscribers receive items only from the replacement.
    final Observable<T> startStopDisposable =
        multiplexSubject.asObservable()
            .switchMap(new Function<Subject<T>, Observable<T>>()
            {
              @Override public Observable<T> apply(Subject<T> subject)
              {
                Intrinsics.checkNotNullParameter(subject, "it");

                return subject.observeOn(Schedulers.computation());
              }
            }).doOnSubscribe(new Consumer<Disposable>()
        {
          // A subscriber arriving within the idle delay stops the pending cancel, keeping the
          // running source subscription.
          @Override public void accept(Disposable subscription)
          {
            final Disposable disposable = timeoutDisposable;

            if(disposable != null)
              disposable.dispose();
          }
        })
            .compose(subscriptionCounter);

    Intrinsics.checkNotNullExpressionValue(startStopDisposable, "multiplexSubject.updateL\u2026pose(startStopDisposable)");

    this.observable = RxTransformers.assertNotOnMainThread(startStopDisposable);
  }

  // Accessors for the callback classes
  public static final int getTimeoutMillis(IdleTimeoutSource idleTimeoutSource)
  {
    return idleTimeoutSource.timeoutMillis;
  }

  public static final void setTimeoutDisposable(IdleTimeoutSource idleTimeoutSource, Disposable timeoutDisposable)
  {
    idleTimeoutSource.timeoutDisposable = timeoutDisposable;
  }

  public static final void startSubscription(IdleTimeoutSource idleTimeoutSource)
  {
    idleTimeoutSource.startSubscription();
  }

  synchronized private void startSubscription()
  {
    final boolean subscriptionDisposableValid =
        subscriptionDisposable != null && !subscriptionDisposable.isDisposed();

    if(!subscriptionDisposableValid)
    {
      // Shared by the subscribe and dispose hooks, so disposing the source subscription also stops
      // its restart timer.
      final Ref.ObjectRef<Disposable> timerDisposable = new Ref.ObjectRef<>();
      timerDisposable.element = null;

      if(subscriptionDisposable != null)
        subscriptionDisposable.dispose();

      subscriptionDisposable =
          source.doOnSubscribe(new Consumer<Disposable>()
          {
            @Override public void accept(Disposable subscription)
            {
              if(idleTimeoutMillis != 0)
              {
                f(timerDisposable);
              }
            }

            private void f(Ref.ObjectRef<Disposable> ref)
            {
              ref.element =
                  Observable.timer(idleTimeoutMillis, TimeUnit.MILLISECONDS)
                      .subscribe(new Consumer<Long>()
                      {
                        @Override public void accept(Long aLong)
                        {
                          restartIfSubscribed();
                        }
                      }, new FunctionConsumer6(new TimerErrorHandler(LoggerHolder.getUtilityLogger())));
            }
          })
              .doOnDispose(new Action()
              {
                @Override public void run()
                {
                  final Disposable disposable = timerDisposable.element;

                  if(disposable != null)
                    disposable.dispose();
                }
              })
              .subscribe(new Consumer<T>()
              {
                @Override public void accept(T data)
                {
                  // Forwarded to whichever subject is current when the item arrives.
                  multiplexSubject.get().onNext(data);
                }
              }, new Consumer<Throwable>()
              {
                @Override public void accept(Throwable throwable)
                {
                  // The error goes to the old subject before the new one is set; swapping first
                  // would switch subscribers away before they saw it. The fresh subject lets later
                  // subscribers start over instead of meeting a terminated one.
                  multiplexSubject.get().onError(throwable);
                  cancelSubscription(false);
                  multiplexSubject.set(subjectFactory.invoke().toSerialized());
                }
              });
    }
  }

  /**
   * With guarded true this refuses and returns false while any subscriber is counted; with false
   * it always drops the subscription. Returns true once cleared, and skips disposing when nothing
   * is held.
   */
  public final synchronized boolean cancelSubscription(boolean guarded)
  {
    if(guarded && subscriptionCounter.getSubscriberCount() != 0)
      return false;

    if(subscriptionDisposable != null)
      subscriptionDisposable.dispose();

    subscriptionDisposable = null;

    return true;
  }

  /**
   * Run by the restart timer; with no subscribers it does nothing. Otherwise it runs onIdle when
   * set, drops the subscription and subscribes again, arming a new timer; the nested synchronized
   * call reenters the same lock.
   */
  synchronized private void restartIfSubscribed()
  {
    if(subscriptionCounter.getSubscriberCount() > 0)
    {
      if(onIdle != null)
        onIdle.invoke();

      if(subscriptionDisposable != null)
        subscriptionDisposable.dispose();

      subscriptionDisposable = null;

      startSubscription();
    }
  }
}
