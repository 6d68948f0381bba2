/*
 * Holds the factory reset screen's observable state: title and subtitle strings, a busy flag and
 * the active-device stream. Its events subject receives pushes from helpers such as
 * ErrorEventConsumer and FinishEventAction. The static events are the fixed values the presenter
 * compares against with areEqual. navigationEvents exposes that same subject, which the
 * presenter's constructor also subscribes to.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

public final class FactoryResetViewModel implements ViewModel {

  public final ObservableState<String> title;

  public final ObservableState<String> subtitle;

  /**
   * As a PublishSubject, it drops any event pushed before a subscriber attaches.
   */
  public final PublishSubject<NavigationEvent> events;
  public final Observable<Device> devices;

  public final ObservableState<Boolean> busy;
  /**
   * A plain field kept apart from busy; setting one does not update the other.
   */
  public boolean isBusy;

  private final DeviceManager2 deviceManager;
  public final FactoryResetManager factoryResetManager;
  public static final FactoryResetViewModel.Companion companion = new FactoryResetViewModel.Companion((byte)0);

  public static final NavigationEvent.ResultCodeEvent getResetEvent() {
    return resetEvent;
  }

  public static final NavigationEvent.ResultCodeEvent getReconnectEvent() {
    return reconnectEvent;
  }

  public static final NavigationEvent.ResultCodeEvent getFinishEvent() {
    return finishEvent;
  }

  public static final NavigationEvent.ErrorEvent getErrorEvent() {
    return errorEvent;
  }

  @Override
  public final Observable<NavigationEvent> navigationEvents() {
    return (Observable)this.events;
  }
  public static final class Companion {
    private Companion() {
    }

    public Companion(byte $constructor_marker) {
      this();
    }
  }

  // Event ids are handed out in declaration order, starting at 1001
  private static int counter = 1000;
  /**
   * resetEvent is 1001, extraEvent 1002, reconnectEvent 1003, finishEvent 1004 and errorEvent
   * 1005. Reordering these lines changes the ids.
   */
  public final static NavigationEvent.ResultCodeEvent resetEvent = new NavigationEvent.ResultCodeEvent((int)++counter);
  public static final NavigationEvent.ResultCodeEvent extraEvent = new NavigationEvent.ResultCodeEvent((int)++counter);
  public final static NavigationEvent.ResultCodeEvent reconnectEvent = new NavigationEvent.ResultCodeEvent((int)++counter);
  private final static NavigationEvent.ResultCodeEvent finishEvent = new NavigationEvent.ResultCodeEvent((int)++counter);
  private final static NavigationEvent.ErrorEvent errorEvent = new NavigationEvent.ErrorEvent((int)++counter, (Throwable)null);


  public FactoryResetViewModel(DeviceManager2 deviceManager, FactoryResetManager factoryResetManager) {
    Intrinsics.checkNotNullParameter(deviceManager, "deviceManager");
    Intrinsics.checkNotNullParameter(factoryResetManager, "factoryResetManager");

    this.deviceManager = deviceManager;
    this.factoryResetManager = factoryResetManager;

    this.title = new ObservableState("");
    this.subtitle = new ObservableState("");
    PublishSubject<NavigationEvent> subject = PublishSubject.create();
    Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create<NavigationEvent>()");
    this.events = subject;
    // Built once from the device manager's active-device stream, passed through
    // RxTransformers.withDefault with null, then through applySchedulers. Nothing in this class
    // subscribes to it.
    this.devices = RxSchedulers.applySchedulers(RxTransformers.withDefault(DeviceManager2.getActiveDeviceStream(this.deviceManager), null));
    this.busy = new ObservableState(false);

  }

}
