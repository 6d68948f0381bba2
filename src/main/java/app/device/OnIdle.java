/*
 * Zero-argument callback given to IdleTimeoutSource's RefCountOperator as its second function; it
 * schedules the owner's guarded cancel after getTimeoutMillis milliseconds, 3000 as the owner sets
 * it, and stores that timer through setTimeoutDisposable.
 */
package app.device;

import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Starts a timer after which the source subscription is cancelled, unless there are subscribers again.
 */
final class OnIdle extends Lambda implements Function0
{
  final IdleTimeoutSource owner;

  public Object invoke()
  {
    // A zero timeout schedules nothing, so the source stays subscribed.
    if(IdleTimeoutSource.getTimeoutMillis(owner) != 0)
    {
      IdleTimeoutSource.setTimeoutDisposable(owner, Observable.timer(IdleTimeoutSource.getTimeoutMillis(owner), TimeUnit.MILLISECONDS)
          .subscribe((Consumer<Long>)new Consumer<Long>()
          {
            @Override public void accept(Long aLong)
            {
              // Guarded, so nothing ends if subscribers are counted again.
              owner.cancelSubscription(true);
            }
          }, new FunctionConsumer6(new IdleErrorHandler(LoggerHolder.getUtilityLogger()))
      ));
    }

    return Unit.INSTANCE;
  }

  OnIdle(IdleTimeoutSource idleTimeoutSource)
  {
    super(0);
    owner = idleTimeoutSource;
  }
}
