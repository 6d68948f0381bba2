package app.device;

import java.util.Objects;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;
import kotlin.jvm.functions.Function1;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import kotlin.jvm.internal.Intrinsics;

/**
 * Provides a behavior subject with the current latest value through a value provider interface
 *
 * @param <T> The type of the multiplexed value
 */
@SuppressWarnings("WeakerAccess") public class ValueSubject<T> implements ValueProvider<T>
{
  /**
   * The value
   */
  volatile public T value;

  /**
   * The subject within
   */
  final private Subject<T> subject;

  /**
   * The latest value state changes
   */
  final private Observable<T> updateListener;

  /**
   * Construct a value wrapping subject with the given initial value.
   *
   * @param value The initial value
   * @param scheduler The scheduler on which updates are delivered
   */
  private ValueSubject(T value, Scheduler scheduler)
  {
    // Null values are rejected, so get never returns null.
    Intrinsics.checkNotNullParameter(value, "value");
    Intrinsics.checkNotNullParameter(scheduler, "scheduler");

    this.value = value;
    // BehaviorSubject hands the latest value to each new subscriber; serializing orders concurrent
    // onNext calls.
    final Subject<T> _subject = BehaviorSubject.createDefault(this.value).toSerialized();
    Intrinsics.checkNotNullExpressionValue(_subject, "BehaviorSubject.createDe\u2026<T>(value).toSerialized()");

    subject = _subject;
    // Observers receive updates on the scheduler, so get can already return a value they have not
    // yet seen.
    updateListener = subject.observeOn(scheduler);
  }

  /**
   * Construct a value wrapping subject with the given initial value.
   * Updates are delivered on the computation scheduler.
   *
   * @param value The initial value
   */
  public ValueSubject(T value)
  {
    this(value, Objects.requireNonNull(Schedulers.computation(), "Schedulers.computation()"));
  }

  /**
   * @return The latest value
   */
  @Override public final T get()
  {
    // Reads the volatile field directly, without waiting for observers to be notified.
    return value;
  }

  /**
   * Update the latest state synchronously and emit the new value via the subject as well.
   *
   * @param value The new value.
   */
  synchronized public final void set(T value)
  {
    Intrinsics.checkNotNullParameter(value, "value");
    // Stored before emitting, so an observer calling get sees at least this value.
    this.value = value;
    subject.onNext(this.value);
  }

  /**
   * Update the current latest value synchronously using the given calculation function and emit the new value via the subject as well.
   *
   * @param calculateNewValue The function to calculate the new value.
   */
  synchronized public final void update(Function1<? super T, ? extends T> calculateNewValue)
  {
    Intrinsics.checkNotNullParameter(calculateNewValue, "calculateNewValue");

    //noinspection ConstantConditions
    set(calculateNewValue.invoke(value));
  }

  /**
   * The observable source of the subject's state changes
   */
  @Override public Observable<T> asObservable()
  {
    final Observable<T> updateListener = this.updateListener;
    Intrinsics.checkNotNullExpressionValue(updateListener, "updateListener");
    return updateListener;
  }

  @Override public String toString()
  {
    NonNullToStringStyle.Companion companion = NonNullToStringStyle.companion;

    final ToStringBuilder theBuilder =
        new ToStringBuilder(this, (ToStringStyle) NonNullToStringStyle.getDefaultStyle())
        .append(value);

    final String build = theBuilder
        .build();

    Intrinsics.checkNotNullExpressionValue(build, "ToStringBuilder(this, Sh\u2026\n                .build()");
    return build;
  }
}
