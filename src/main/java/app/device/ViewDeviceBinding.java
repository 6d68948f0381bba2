package app.device;

import java.util.concurrent.TimeUnit;

import app.device.cbl;
import app.device.cbp;
import app.device.cbq;
import app.device.ccm;
import app.device.cco;
import app.device.ccu;
import app.device.cdc;
import app.device.cfz;
import app.device.cgt;
import app.device.cji;
import app.device.cjl;
import app.device.cjn;
import app.device.cka;
import app.device.cke;
import app.device.ckf;
import app.device.cnh;
import app.device.cns;
import app.device.com_2;
import app.device.cox;

/**
 * Keeps a view value and a device value in sync, deciding for each combined emission which side
 * should be updated.
 */
public final class ViewDeviceBinding<T> {

  final cbl<T> deviceStream;
  private final cbl<T> viewStream;
  final cnh<T, cbq<T>> deviceUpdateCallback;
  final cns<T, T, Boolean> comparator;
  private final cbl<Boolean> ignoreDeviceStream;

  public ViewDeviceBinding(
      cbl<T> deviceStream,
      cbl<T> viewStream,
      cnh<? super T, ? extends cbq<T>> deviceUpdateCallback,
      cns<? super T, ? super T, Boolean> comparator,
      cbl<Boolean> ignoreDeviceStream) {
    com_2.e(deviceStream, "deviceStream");
    com_2.e(viewStream, "viewStream");
    com_2.e(deviceUpdateCallback, "deviceUpdateCallback");
    com_2.e(comparator, "comparator");
    com_2.e(ignoreDeviceStream, "ignoreDeviceStream");
    this.deviceStream = deviceStream;
    this.viewStream = viewStream;
    this.deviceUpdateCallback = (cnh<T, cbq<T>>) deviceUpdateCallback;
    this.comparator = (cns<T, T, Boolean>) comparator;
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

  public final cbl<T> bind() {
    // While the ignore flag is true, device values are replaced by a stream that never emits, so
    // device updates stop reaching the binding.
    cbl filteredDeviceStream =
        ignoreDeviceStream.h(
            new cco() {
              @Override
              public final Object apply(Object value) {
                Boolean ignore = (Boolean)value;
                com_2.e(ignore, "it");
                PresentationLog.getLogger().debug("ViewDeviceBinding ignoreDevice Stream " + ignore);
                Object result;
                if(ignore)
                  result=cji.i(cfz.bUO);
                else result=deviceStream;
                return result;
              }
            });
    // Records which side emitted last: true after a view value, false after a device value. Both
    // mapping lambdas write it, so the order of emissions matters.
    cox.a readyFlag= new cox.a();
    readyFlag.element = false;

    cjl schedulers=cjl.bZb;
    TimeUnit unit = TimeUnit.MILLISECONDS;
    cbp scheduler = cjn.xw();
    cdc.requireNonNull(unit, "unit is null");
    cdc.requireNonNull(scheduler, "scheduler is null");
    // View values are throttled in milliseconds on the given scheduler before the comparator
    // check.
    cbl throttledViewStream=
        cji.i(new cgt<>(viewStream, unit, scheduler));

    ccm finalComparatorView=
            comparator != null ? new ComparatorPredicate(comparator) : (ccm)comparator;

    cco viewMapFunction=
            new cco() {
              @Override
              public final Object apply(Object value) {
                com_2.e(value, "it");
                readyFlag.element = true;
                return value;
              }
            };
    // Consecutive equal view values are dropped by the comparator, and each one that passes marks
    // the view as the latest source.
    cbl viewChanges=
            throttledViewStream.a(finalComparatorView).e(viewMapFunction);
    com_2.d(
        viewChanges,
        "viewStream.throttleLates\u2026     it\n                }");

    ccm finalComparatorDevice=
            comparator != null ? new ComparatorPredicate(comparator) : (ccm)comparator;

    cco deviceMapFunction=
            new cco() {
              @Override
              public final Object apply(Object value) {
                com_2.e(value, "it");
                readyFlag.element = false;
                return value;
              }
            };
    // Device values are de-duplicated the same way, and each one that passes marks the device as
    // the latest source.
    cbl deviceChanges=
            filteredDeviceStream.a(finalComparatorDevice).e(deviceMapFunction);
    com_2.d(
        deviceChanges,
        "filteredDeviceStream.dis\u2026         it\n            }");

    // Emits only after both sides have emitted at least once, then on every later change from
    // either side.
    cbl combineLatest=
            cjl.d(viewChanges, deviceChanges);


    com_2.d(
        combineLatest,
        "Observables.combineLates\u2026t\n            }\n        )");

    cbl deviceUpdateStream =
            RxSchedulers.withPrevious(combineLatest)
            .e(
                new cco() {
                  @Override
                  public final Object apply(Object value) {
                    cka updateInfo = (cka)value;
                    com_2.e(updateInfo, "<name for destructuring parameter 0>");
                    cka previous = (cka)updateInfo.first;
                    cka current = (cka)updateInfo.second;
                    // comparator calculates if state from view or device stream has changed
                    // then first element will store true in case if view has been changed and false otherwise
                    // second element will store true in case if device has been changed and false otherwise
                    Object previousDevice = null;
                    Object previousView = null;
                    Object currentDevice = null;
                    Object currentView = null;

                    if (previous !=null) {
                      previousView = previous.first;
                    }

                    currentView = current.first;

                    if (previous !=null) {
                      previousDevice = previous.second;
                    }

                    currentDevice = current.second;

                    // both emitted elements contain true if values has changed and false otherwise
                    cke viewChanges;

                    // The first combined pair has no history, so the view does not count as
                    // changed but the device does, and the values count as different; this yields
                    // UPDATE_VIEW.
                    if(previous==null)
                      viewChanges = new cke<>(
                              Boolean.FALSE,
                              Boolean.TRUE,
                              Boolean.TRUE);
                    else {
                      Boolean localViewChanged = !comparator.e((T)previousView, (T)currentView);
                      Boolean localDeviceChanged = !comparator.e((T)previousDevice, (T)currentDevice);
                      // a change that came last from the view, or both sides at step 0, also count as different
                      Boolean localifFromViewAndDeviceDifferent =
                              !comparator.e((T)currentView, (T)currentDevice)
                                      || readyFlag.element
                                      || (currentView instanceof ChannelParameterInfo
                                              && ((ChannelParameterInfo)currentView).currentStep == 0
                                              && currentDevice instanceof ChannelParameterInfo
                                              && ((ChannelParameterInfo)currentDevice).currentStep == 0);

                      viewChanges = new cke<>(localViewChanged, localDeviceChanged, localifFromViewAndDeviceDifferent);

                    }

                    boolean viewChanged = (Boolean)viewChanges.first;
                    boolean deviceChanged = (Boolean)viewChanges.second;
                    boolean ifFromViewAndDeviceDifferent = (Boolean)viewChanges.bZy;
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
                    // Order matters: a view change takes priority over a device change when both
                    // flags are true.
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
                    return new cke<>(result, currentDevice, currentView);
                  }
                })
            .a((ccu)UpdateFilter.FILTER)
            .i(
                new cco() {
                  @Override
                  public final Object apply(Object input) {
                    cke triple = (cke)input;
                    com_2.e(triple, "<name for destructuring parameter 0>");
                    UpdateResult updateResult = (UpdateResult)triple.first;
                    Object deviceCurr = triple.second;
                    Object viewCurr = triple.bZy;
                    cbq niOutput;
                    if(updateResult==UpdateResult.UPDATE_DEVICE) {
                      // The view value is pushed through the update callback. For UPDATE_VIEW the
                      // current device value is passed through unchanged.
                      niOutput= deviceUpdateCallback.invoke((T)viewCurr);
                    } else {
                      niOutput=cbq.aj(deviceCurr);
                      com_2.d(niOutput, "Single.just(deviceCurr)");
                    }

                    return niOutput.l(new cco() {
                      @Override
                      public final Object apply(Object value) {
                        com_2.e(value, "it");
                        return ckf.g(updateResult, value);
                      }
                    });
                  }
                });

    // Only UPDATE_VIEW results reach subscribers, carrying the device-side value. Device pushes
    // still run, but their results are filtered out here.
    return
            deviceUpdateStream
                .a((ccu)UpdateViewFilter.VIEW_FILTER)
                .e((cco)SecondValueMapper.VALUE_MAPPER);
  }
}
