/*
 * Tracks devices seen by a discovery scan and exposes them both as single found or lost events and
 * as a current list. The constructor builds one shared scan pipeline: each discovery interface
 * from the service starts a scan, each raw event passes through handleDiscoveryEvent, which
 * updates the discoveredDevices list and reports to the listener, and the result is wrapped in an
 * IdleTimeoutSource. findDevices resets the list and hands out that pipeline. listDevices follows
 * discoveredDevices and, through toAvailabilityList, also re-emits when a listed device's
 * connection state changes, so the list is the state both paths share.
 */
package app.device;

import com.tellalin.bmap.interfaces.DiscoveryInterface;
import com.tellalin.bmap.model.discovery.DiscoveryEvent;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.ScanType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.rxkotlin.ObservableKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BmapDeviceFinder implements DeviceFinder {
   public static final BmapDeviceFinder.Companion companion = new BmapDeviceFinder.Companion((byte)0);
   private final BmapService bmapService;
   private final CommandEventListener listener;
   /**
    * Read by the filter in listDevices: when false every device passes, when true only devices
    * whose availability is TRUE pass.
    */
   private final boolean onlyAvailable;
   /**
    * Current device list, replaced whole on each scan event; it starts empty and findDevices
    * resets it to empty.
    */
   private final ValueSubject<List<DeviceInfo>> discoveredDevices;
   /**
    * Fed by doOnEach in the pipeline, so it receives every scan result and also the pipeline's
    * error or completion signal.
    */
   private final PublishSubject<DeviceDiscoveryEvent2> discoveryEvents;
   /**
    * Wraps the shared scan pipeline; findDevices returns its observable and reads its subscription
    * counter for logging.
    */
   private final IdleTimeoutSource<DeviceDiscoveryEvent2> scanObservable;

   public BmapDeviceFinder(BmapService bmapService, CommandEventListener listener) {
      // Starts scans with an empty known-device map and a single empty list of devices to check,
      // so observeDiscovery begins discovery at once.
      this(bmapService, listener, EmptyMapSupplier.INSTANCE, Observable.just(CollectionsKt.<ScannedBoseDevice>emptyList()));
   }

   private BmapDeviceFinder(BmapService bmapService, CommandEventListener listener, final Function0<? extends Map<String, String>> knownDevices, final Observable<List<ScannedBoseDevice>> checkIfConnectedObservable) {
      this.bmapService = bmapService;
      this.listener = listener;
      this.onlyAvailable = false;
      this.discoveredDevices = new ValueSubject<List<DeviceInfo>>(CollectionsKt.<DeviceInfo>emptyList());
      PublishSubject<DeviceDiscoveryEvent2> events = PublishSubject.create();
      this.discoveryEvents = events;
      // switchMap drops the scan of the previous discovery interface whenever the service emits a
      // new one, so one scan at a time feeds the pipeline.
      Observable discovery = this.bmapService.getDiscovery(true).switchMap(new Function<DiscoveryInterface, Observable<DiscoveryEvent>>() {
         @Override
         public final Observable<DiscoveryEvent> apply(DiscoveryInterface discoveryInterface) {
            return BmapDeviceFinder.observeDiscovery(discoveryInterface, checkIfConnectedObservable, knownDevices);
         }
      }).map(new Function<DiscoveryEvent, DeviceDiscoveryEvent2>() {
         @Override
         public final DeviceDiscoveryEvent2 apply(DiscoveryEvent event) {
            return BmapDeviceFinder.this.handleDiscoveryEvent(event);
         }
      });
      // share lets downstream subscribers use one upstream scan; the hooks below report errors,
      // subscription and disposal to the listener when one is set.
      Observable discoverDevices = discovery.share().doOnEach(this.discoveryEvents).doOnError(new Consumer<Throwable>() {
         @Override
         public final void accept(Throwable throwable) {
            CommandEventListener eventListener = BmapDeviceFinder.this.listener;
            if (eventListener != null) {
               eventListener.onEvent(DiscoveryEventFactory.buildSubscriberEvent(BmapDeviceFinder.this, "error", null, throwable, 12));
            }
         }
      }).doOnSubscribe(new Consumer<Disposable>() {
         @Override
         public final void accept(Disposable disposable) {
            CommandEventListener eventListener = BmapDeviceFinder.this.listener;
            if (eventListener != null) {
               eventListener.onEvent(DiscoveryEventFactory.buildSubscriberEvent(BmapDeviceFinder.this, "start", null, null, 28));
            }
         }
      }).doOnDispose(new Action() {
         @Override
         public final void run() {
            CommandEventListener eventListener = BmapDeviceFinder.this.listener;
            if (eventListener != null) {
               eventListener.onEvent(DiscoveryEventFactory.buildSubscriberEvent(BmapDeviceFinder.this, "stop", null, null, 28));
            }
         }
      });
      this.scanObservable = new IdleTimeoutSource(discoverDevices, PublishSubjectSupplier.INSTANCE);
   }

   /**
    * Emits the device list each time discoveredDevices changes or a listed device's availability
    * changes.
    */
   @Override
   public final Observable<List<DeviceInfo>> listDevices() {
      // switchMap re-maps every new device list; availability lists from earlier lists are
      // cancelled and no longer emit.
      Observable<List<DeviceInfo>> availableDevices = this.discoveredDevices.asObservable().switchMap(new Function<List<DeviceInfo>, Observable<List<Pair<DeviceInfo, Boolean>>>>() {
         @Override
         public final Observable<List<Pair<DeviceInfo, Boolean>>> apply(List<DeviceInfo> devices) {
            return BmapDeviceFinder.toAvailabilityList(devices);
         }
      }).map(new Function<List<Pair<DeviceInfo, Boolean>>, List<DeviceInfo>>() {
         @Override
         public final List<DeviceInfo> apply(List<Pair<DeviceInfo, Boolean>> discoveryList) {
            // When only available devices are wanted, keep those reported as available to connect
            Collection<Pair<DeviceInfo, Boolean>> filtered = new ArrayList<Pair<DeviceInfo, Boolean>>();
            for (Pair<DeviceInfo, Boolean> pair : discoveryList) {
               if (!BmapDeviceFinder.this.onlyAvailable || Intrinsics.areEqual(pair.getSecond(), Boolean.TRUE)) {
                  filtered.add(pair);
               }
            }

            // Drops the availability flags and keeps the devices in the order of the incoming
            // list.
            Collection<DeviceInfo> devices = new ArrayList<DeviceInfo>(CollectionsKt.collectionSizeOrDefault(filtered, 10));
            for (Pair<DeviceInfo, Boolean> pair : filtered) {
               devices.add(pair.getFirst());
            }

            return (List<DeviceInfo>)devices;
         }
      });
      return availableDevices;
   }

   /**
    * Clears the device list before scanning so listDevices shows nothing from earlier scans until
    * new events arrive.
    */
   @Override
   public final Observable<DeviceDiscoveryEvent2> findDevices() {
      this.discoveredDevices.set(CollectionsKt.<DeviceInfo>emptyList());
      Object state = this.bmapService.discoveryState.getValue();
      // The service's discoveryState must hold a value; a null ends here with a
      // NullPointerException.
      if (state == null) {
         Intrinsics.throwNpe();
      }

      DiscoveryState discoveryState = (DiscoveryState)state;
      // Connected clears the interface's discovery cache when it has an interface; Disconnected
      // skips this step; any other DiscoveryState subtype throws NoWhenBranchMatchedException.
      if (discoveryState instanceof DiscoveryState.Connected) {
         DiscoveryInterface discovery = (DiscoveryInterface)((DiscoveryState.Connected)discoveryState).value;
         if (discovery != null) {
            discovery.clearDiscoveryCache();
         }
      } else if (!(discoveryState instanceof DiscoveryState.Disconnected)) {
         throw new NoWhenBranchMatchedException();
      }

      // Each call wraps the shared pipeline anew, so every returned observable logs its own
      // subscribe and dispose.
      Observable<DeviceDiscoveryEvent2> scan = this.scanObservable.observable.doOnSubscribe(new Consumer<Disposable>() {
         @Override
         public final void accept(Disposable disposable) {
            // The logged figure is the counter's value shifted by one in the direction of this
            // change: plus one here, minus one on dispose.
            int subscribers = BmapDeviceFinder.this.scanObservable.subscriptionCounter.getSubscriberCount() + 1;
            CommandEventListener eventListener = BmapDeviceFinder.this.listener;
            if (eventListener != null) {
               eventListener.onEvent(DiscoveryEventFactory.buildSubscriberEvent(BmapDeviceFinder.this, "subscribe", Integer.valueOf(subscribers), null, 20));
            }
         }
      }).doOnDispose(new Action() {
         @Override
         public final void run() {
            int subscribers = BmapDeviceFinder.this.scanObservable.subscriptionCounter.getSubscriberCount() - 1;
            CommandEventListener eventListener = BmapDeviceFinder.this.listener;
            if (eventListener != null) {
               eventListener.onEvent(DiscoveryEventFactory.buildSubscriberEvent(BmapDeviceFinder.this, "unsubscribe", Integer.valueOf(subscribers), null, 20));
            }
         }
      });
      return scan;
   }

   /**
    * Merges one raw scan event into discoveredDevices and turns it into a found or lost event.
    * synchronized keeps the copy, edit and set of the list whole when events arrive concurrently,
    * and the assertion keeps this work off the main thread. Example: list [A with id 1, address
    * X]; a lost event for id 1 removes A and adds nothing, giving []; a found event with id 2 and
    * address X also removes A, then appends the new entry.
    */
   private final synchronized DeviceDiscoveryEvent2 handleDiscoveryEvent(DiscoveryEvent event) {
      ThreadAssertions.assertNotOnMainThread();
      boolean foundDevice = event.getScanType() == ScanType.DEVICE_DISCOVERED;
      DiscoveredDevice2 deviceInfo = new DiscoveredDevice2(event.getScannedBoseDevice());
      // Copies the current list so the published list is replaced by set below rather than edited
      // in place.
      ArrayList<DeviceInfo> availableDevices = new ArrayList<DeviceInfo>(this.discoveredDevices.value);

      // An entry with the same id or address is replaced by the new scan result
      DeviceInfo replaceDevice = null;
      for (DeviceInfo currentDevice : availableDevices) {
         if (Intrinsics.areEqual(currentDevice.getId(), deviceInfo.getId()) || Intrinsics.areEqual(currentDevice.getAddress(), deviceInfo.getAddress())) {
            replaceDevice = currentDevice;
            break;
         }
      }

      if (replaceDevice != null) {
         // Removes every entry whose id equals the matched entry's id or whose address equals the
         // scanned address, so duplicates go too.
         CollectionsKt.removeAll((List<DeviceInfo>)availableDevices, new SameDevicePredicate(replaceDevice, deviceInfo));
      }

      // Only DEVICE_DISCOVERED adds the device back; any other scan type leaves it removed and is
      // reported as lost.
      if (foundDevice) {
         availableDevices.add(deviceInfo);
      }

      this.discoveredDevices.set(availableDevices);
      ProductCommHolder.getProductComm().info(event.getScanType().toString() + ": %s", new Object[]{deviceInfo});
      DeviceDiscoveryEvent2 discoveryEvent = new DeviceDiscoveryEvent2(deviceInfo, foundDevice);
      CommandEventListener listener = this.listener;
      if (listener != null) {
         DeviceFinder finder = this;
         String eventSummary = discoveryEvent.wasFound ? "found" : "lost";
         int level = discoveryEvent.wasFound ? 3 : 4;
         // The event text is the summary word, a newline and the device name, for example found,
         // then the name on the next line.
         listener.onEvent(new app.device.DiscoveryEvent(2, finder, DiscoveryEventFactory.createEmptyEntry(finder), eventSummary, eventSummary + "\n" + discoveryEvent.device.getName(), discoveryEvent.device.getName(), level, new DeviceDiscoveryEvent2[]{discoveryEvent}));
      }

      return discoveryEvent;
   }

   /**
    * Emits the list of pairs, one per device, and re-emits it when a device's availability
    * changes.
    */
   public static final Observable<List<Pair<DeviceInfo, Boolean>>> toAvailabilityList(List<DeviceInfo> devices) {
      // One availability stream per device, in list order; combineLatest waits until each has
      // emitted once, and over no streams it would complete without emitting, hence the separate
      // empty-list branch.
      Collection<Observable<Pair<DeviceInfo, Boolean>>> availabilities = new ArrayList<Observable<Pair<DeviceInfo, Boolean>>>(CollectionsKt.collectionSizeOrDefault(devices, 10));
      for (DeviceInfo device : devices) {
         ConnectionMethod transport = device.getTransport();
         Observable<Pair<DeviceInfo, Boolean>> availability;
         // OTG devices start from the current connected value and then follow its changes, with
         // distinctUntilChanged dropping repeats; every other transport counts as available once,
         // as TRUE.
         if (transport instanceof ConnectionMethod.OtgMethod) {
            ConnectionMethod.OtgMethod otgMethod = (ConnectionMethod.OtgMethod)transport;
            Boolean isAvailableToConnect = (Boolean)otgMethod.info.observeConnected().getValue();
            availability = otgMethod.info.observeConnected().map(new AvailabilityPairFunction(device)).startWith(new Pair<DeviceInfo, Boolean>(device, isAvailableToConnect)).distinctUntilChanged();
         } else {
            availability = Observable.just(new Pair<DeviceInfo, Boolean>(device, Boolean.TRUE));
         }

         availabilities.add(availability);
      }

      // Latest pair of every device as one list; no devices gives one empty list.
      return availabilities.isEmpty() ? Observable.just(CollectionsKt.<Pair<DeviceInfo, Boolean>>emptyList()) : ObservableKt.combineLatest((Iterable)availabilities, (Function1) latest -> latest);
   }

   /**
    * Starts a scan once the connected-device check yields its first list; a failed check counts as
    * an empty list, and take(1) keeps later emissions of the check from starting another scan.
    */
   public static final Observable<DiscoveryEvent> observeDiscovery(DiscoveryInterface discovery, Observable<List<ScannedBoseDevice>> checkIfConnectedObservable, Function0<? extends Map<String, String>> knownDevices) {
      return checkIfConnectedObservable.onErrorReturn(EmptyListOnError.INSTANCE).take(1L).flatMap(new StartDiscoveryFunction(discovery, knownDevices), false);
   }

   /**
    * Holds no members; the byte constructor only forwards to the private one.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(byte marker) {
         this();
      }
   }
}
