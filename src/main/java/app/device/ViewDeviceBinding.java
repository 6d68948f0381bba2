/*
 * Keeps a value in step between a device stream and a view stream. bind pairs the latest value of
 * each side and, for each change, decides one of two actions. A changed view is written to the
 * device through deviceUpdateCallback; a changed device is passed on to the view. bind returns an
 * Observable of device values for the view. ignoreDeviceStream can mute device input, and the
 * comparator decides equality at every stage. A flag shared by the mapping functions records which
 * side emitted last.
 */
package app.device;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.rxkotlin.Observables;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ViewDeviceBinding<T> {
  /** How long view values are throttled; the compiled source lost the value, so this is chosen. */
  private static final long VIEW_THROTTLE_MILLIS = 100L;

  /**
   * Muted while the latest ignoreDeviceStream value is true.
   */
  final Observable<T> deviceStream;
  private final Observable<T> viewStream;
  /**
   * Receives the view value to write and returns a Single; its result is tagged UPDATE_DEVICE and
   * later filtered out of bind's output.
   */
  final Function1<T, Single<T>> deviceUpdateCallback;
  /**
   * Returns true when two values count as equal; change detection negates it.
   */
  final Function2<T, T, Boolean> comparator;
  /**
   * Until it emits, the device side emits nothing, so bind emits nothing either.
   */
  private final Observable<Boolean> ignoreDeviceStream;

  public ViewDeviceBinding(
      Observable<T> deviceStream,
      Observable<T> viewStream,
      Function1<? super T, ? extends Single<T>> deviceUpdateCallback,
      Function2<? super T, ? super T, Boolean> comparator,
      Observable<Boolean> ignoreDeviceStream) {
    Intrinsics.checkParameterIsNotNull(deviceStream, "deviceStream");
    Intrinsics.checkParameterIsNotNull(viewStream, "viewStream");
    Intrinsics.checkParameterIsNotNull(deviceUpdateCallback, "deviceUpdateCallback");
    Intrinsics.checkParameterIsNotNull(comparator, "comparator");
    Intrinsics.checkParameterIsNotNull(ignoreDeviceStream, "ignoreDeviceStream");
    this.deviceStream = deviceStream;
    this.viewStream = viewStream;
    this.deviceUpdateCallback = (Function1<T, Single<T>>) deviceUpdateCallback;
    this.comparator = (Function2<T, T, Boolean>) comparator;
    this.ignoreDeviceStream = ignoreDeviceStream;
  }

  /**
   * Enum for update state
   * <p>UPDATE_DEVICE and UPDATE_VIEW - pushes update to one of the source
   * <p>UNKNOWN_RESULT - something went wrong. The result is undetermined
   * <p>NO_UPDATE - both streams are equal, do nothing
   */
  public enum UpdateResult {
    UPDATE_VIEW,
    UPDATE_DEVICE,
    NO_UPDATE,
    UNKNOWN_RESULT
  }

  public final Observable<T> bind() {
    // switchMap drops the previous inner stream on each flag, so switching back to false
    // subscribes deviceStream anew.
    Observable filteredDeviceStream =
        ignoreDeviceStream.switchMap(
            new Function() {
              @Override
              public final Object apply(Object value) {
                Boolean ignore = (Boolean)value;
                Intrinsics.checkParameterIsNotNull(ignore, "it");
                PresentationLog.getLogger().debug("ViewDeviceBinding ignoreDevice Stream " + ignore);
                Object result;
                if(ignore)
                  result=Observable.never();
                else result=deviceStream;
                return result;
              }
            });
    // Set true by each view emission and false by each device emission, so it tells the change
    // mapping which side spoke last.
    Ref.BooleanRef readyFlag= new Ref.BooleanRef();
    readyFlag.element = false;

    Observables schedulers=Observables.INSTANCE;
    TimeUnit unit = TimeUnit.MILLISECONDS;
    Scheduler scheduler = Schedulers.computation();
    ObjectHelper.requireNonNull(unit, "unit is null");
    ObjectHelper.requireNonNull(scheduler, "scheduler is null");
    // throttleLatest passes the first value at once, then at most the latest one per window, e.g.
    // view values 1, 2, 3 within one window give 1 now and 3 when it ends.
    Observable throttledViewStream=
        viewStream.throttleLatest(VIEW_THROTTLE_MILLIS, unit, scheduler);

    // The constructor rejects a null comparator, so the wrapping branch is the one taken.
    BiPredicate finalComparatorView=
            comparator != null ? new ComparatorPredicate(comparator) : (BiPredicate)comparator;

    Function viewMapFunction=
            new Function() {
              @Override
              public final Object apply(Object value) {
                Intrinsics.checkParameterIsNotNull(value, "it");
                readyFlag.element = true;
                return value;
              }
            };
    // Values equal to the previous view value by the comparator are dropped, so they cannot mark
    // the view as the latest source.
    Observable viewChanges=
            throttledViewStream.distinctUntilChanged(finalComparatorView).map(viewMapFunction);
    Intrinsics.checkExpressionValueIsNotNull(
        viewChanges,
        "viewStream.throttleLates\u2026     it\n                }");

    BiPredicate finalComparatorDevice=
            comparator != null ? new ComparatorPredicate(comparator) : (BiPredicate)comparator;

    Function deviceMapFunction=
            new Function() {
              @Override
              public final Object apply(Object value) {
                Intrinsics.checkParameterIsNotNull(value, "it");
                readyFlag.element = false;
                return value;
              }
            };
    // Same filtering for the device side; each surviving device value clears the view flag.
    Observable deviceChanges=
            filteredDeviceStream.distinctUntilChanged(finalComparatorDevice).map(deviceMapFunction);
    Intrinsics.checkExpressionValueIsNotNull(
        deviceChanges,
        "filteredDeviceStream.dis\u2026         it\n            }");

    // Emits (view, device) pairs once both sides have emitted, then one pair for each later
    // emission of either side.
    Observable combineLatest=
            Observables.INSTANCE.combineLatest(viewChanges, deviceChanges);


    Intrinsics.checkExpressionValueIsNotNull(
        combineLatest,
        "Observables.combineLates\u2026t\n            }\n        )");

    // The mapping reads each item as a pair of the previous and current combined pairs, with
    // previous null for the first.
    Observable deviceUpdateStream =
            RxSchedulers.withPrevious(combineLatest)
            .map(
                new Function() {
                  @Override
                  public final Object apply(Object value) {
                    Pair updateInfo = (Pair)value;
                    Intrinsics.checkParameterIsNotNull(updateInfo, "<name for destructuring parameter 0>");
                    Pair previous = (Pair)updateInfo.getFirst();
                    Pair current = (Pair)updateInfo.getSecond();
                    // comparator calculates if state from view or device stream has changed
                    // then first element will store true in case if view has been changed and false otherwise
                    // second element will store true in case if device has been changed and false otherwise
                    Object previousDevice = null;
                    Object previousView = null;
                    Object currentDevice = null;
                    Object currentView = null;

                    if (previous !=null) {
                      previousView = previous.getFirst();
                    }

                    currentView = current.getFirst();

                    if (previous !=null) {
                      previousDevice = previous.getSecond();
                    }

                    currentDevice = current.getSecond();

                    // both emitted elements contain true if values has changed and false otherwise
                    Triple viewChanges;

                    // First combination: only the device counts as changed and the sides as
                    // different, so the device value goes to the view as UPDATE_VIEW.
                    if(previous==null)
                      viewChanges = new Triple<>(
                              Boolean.FALSE,
                              Boolean.TRUE,
                              Boolean.TRUE);
                    else {
                      // Example: previous (view 5, device 5) and current (view 7, device 5) after
                      // a view emission give viewChanged true, deviceChanged false and different
                      // true, so UPDATE_DEVICE writes 7.
                      Boolean localViewChanged = !comparator.invoke((T)previousView, (T)currentView);
                      Boolean localDeviceChanged = !comparator.invoke((T)previousDevice, (T)currentDevice);
                      // a change that came last from the view, or both sides at step 0, also count as different
                      Boolean localifFromViewAndDeviceDifferent =
                              !comparator.invoke((T)currentView, (T)currentDevice)
                                      || readyFlag.element
                                      || (currentView instanceof ChannelParameterInfo
                                              && ((ChannelParameterInfo)currentView).currentStep == 0
                                              && currentDevice instanceof ChannelParameterInfo
                                              && ((ChannelParameterInfo)currentDevice).currentStep == 0);

                      viewChanges = new Triple<>(localViewChanged, localDeviceChanged, localifFromViewAndDeviceDifferent);

                    }

                    boolean viewChanged = (Boolean)viewChanges.getFirst();
                    boolean deviceChanged = (Boolean)viewChanges.getSecond();
                    boolean ifFromViewAndDeviceDifferent = (Boolean)viewChanges.getThird();
                    PresentationLog.getLogger().debug(
                            "ViewDeviceBinding:: {previous view stream : "
                                    + previousView
                                    + " \nprevious device Stream : "
                                    + previousDevice
                                    + " \ncurrent view stream : "
                                    + currentView
                                    + " \ncurrent device stream : "
                                    + currentDevice
                                    + " \nchange from View : "
                                    + viewChanged
                                    + " \nchange from device : "
                                    + deviceChanged
                                    + " \ncurrent deviceAndViewDifferent : "
                                    + ifFromViewAndDeviceDifferent
                                    + " }");

                    // find what to update, device from view stream or view from device
                    UpdateResult result;
                    // The view branch is tested before the device branch, so when both sides
                    // changed and differ, the device is written from the view.
                    if (!ifFromViewAndDeviceDifferent) {
                      // if data are equal there is should not be updates
                      result = UpdateResult.NO_UPDATE;
                    } else if (ifFromViewAndDeviceDifferent&& viewChanged) {
                      // if data from view and device are different and
                      // view changes leads to update device from view stream
                      result = UpdateResult.UPDATE_DEVICE;
                    } else if (ifFromViewAndDeviceDifferent&& deviceChanged) {
                      // if data from view and device are different and
                      // device send update leads to update view from device stream
                      result = UpdateResult.UPDATE_VIEW;
                    } else {
                      // if none of conditions above are met than there is some error case
                      // when view and/or device stream produce updates in an unexpected manner
                      result = UpdateResult.UNKNOWN_RESULT;
                    }
                    // The order here is result, device, view, while the combined pairs hold view
                    // first.
                    return new Triple<>(result, currentDevice, currentView);
                  }
                })
            .filter((Predicate)UpdateFilter.FILTER)
            .flatMapSingle(
                new Function() {
                  @Override
                  public final Object apply(Object input) {
                    // Only UPDATE_DEVICE or UPDATE_VIEW reach here, after UpdateFilter.
                    Triple triple = (Triple)input;
                    Intrinsics.checkParameterIsNotNull(triple, "<name for destructuring parameter 0>");
                    UpdateResult updateResult = (UpdateResult)triple.getFirst();
                    Object deviceCurr = triple.getSecond();
                    Object viewCurr = triple.getThird();
                    Single niOutput;
                    // flatMapSingle runs each Single as it arrives without waiting for earlier
                    // ones, so a device value can reach the view while a write is still pending;
                    // an error from any write ends the returned stream.
                    if(updateResult==UpdateResult.UPDATE_DEVICE) {
                      // Writes the view's current value, not the device's.
                      niOutput= deviceUpdateCallback.invoke((T)viewCurr);
                    } else {
                      // For UPDATE_VIEW the device value is passed on unchanged.
                      niOutput=Single.just(deviceCurr);
                      Intrinsics.checkExpressionValueIsNotNull(niOutput, "Single.just(deviceCurr)");
                    }

                    // Tags each output with its result to form (UpdateResult, value) pairs.
                    return niOutput.map(new Function() {
                      @Override
                      public final Object apply(Object value) {
                        Intrinsics.checkParameterIsNotNull(value, "it");
                        return TuplesKt.to(updateResult, value);
                      }
                    });
                  }
                });

    // Only UPDATE_VIEW pairs survive and are unwrapped, so subscribers see device values to show
    // and never the write results.
    return
            deviceUpdateStream
                .filter((Predicate)UpdateViewFilter.VIEW_FILTER)
                .map((Function)SecondValueMapper.VALUE_MAPPER);
  }
}
