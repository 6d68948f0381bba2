/*
 * Keeps at most one BLE connection to a scanned device and reports its progress to the event sink
 * as discovery events. connect closes any earlier manager and disposes its disconnect watcher,
 * then watches the new manager so connectedState drops to false on DISCONNECTED. It returns a
 * Single that opens the connection on the io scheduler, resolves it to the connected device and
 * emits events on subscribe, success and error. closeSync runs when called directly, through
 * closeAsync, or when the connection stream completes or fails. It closes the manager, disposes
 * the watcher, clears both fields and resets connectedState.
 */
package app.device;

import com.jakewharton.rxrelay2.BehaviorRelay;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import com.tellalin.bmap.ble.BleConnectionManager;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.Version;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;
import com.tellalin.bmap.model.enums.ConnectionState;

public final class BleConnectionSession {
   private BleConnectionManager bleConnectionManager;
   private Disposable connectionSubscription;
   private final CommandEventListener connectionFactory;
   /**
    * Starts false; becomes true only when a connect succeeds, and returns to false through
    * closeSync or a DISCONNECTED state from the current manager.
    */
   final ValueSubject<Boolean> connectedState;
   private final DiscoveredDevice2 discoveryInfo;
   private final DiscoveryListener eventSink;

   public BleConnectionSession(CommandEventListener connectionFactory, DiscoveredDevice2 discoveryInfo, DiscoveryListener eventSink) {
      this.connectionFactory = connectionFactory;
      this.discoveryInfo = discoveryInfo;
      this.eventSink = eventSink;
      this.connectedState = new ValueSubject<>(Boolean.valueOf(false));
   }

   /**
    * Nothing is closed when this is called; closeSync runs each time the returned Single is
    * subscribed, and the Single then emits Unit.
    */
   public final Single<Unit> closeAsync() {
      // Kotlin function reference to closeSync bound to this session; the name, owner and
      // signature describe that method for Kotlin reflection.
      final class CloseSyncReference extends FunctionReference implements Function0 {
         @Override
         public final Object invoke() {
            BleConnectionSession.closeSync((BleConnectionSession)receiver);
            return Unit.INSTANCE;
         }

         CloseSyncReference(BleConnectionSession session) {
            super(0, session);
         }

         @Override
         public final String getName() {
            return "closeSync";
         }

         @Override
         public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(BleConnectionSession.class);
         }

         @Override
         public final String getSignature() {
            return "closeSync()V";
         }
      }

      Function0 closeSyncReference = new CloseSyncReference(this);
      Single single = Single.fromCallable(new FunctionCallable(closeSyncReference));
      return single;
   }

   public final Single<ConnectedBoseDevice> connect(ScannedBoseDevice scannedBoseDevice) {
      // A new connect replaces the old one, so the previous manager is closed first and only the
      // new manager stays open.
      BleConnectionManager previousManager = this.bleConnectionManager;
      if(previousManager != null) {
         previousManager.close();
      }

      // Stored before the stream is built so that closeSync, whenever it later runs, closes this
      // manager rather than the previous one.
      BleConnectionManager manager = BleConnectionManager.obtain(scannedBoseDevice);
      this.bleConnectionManager = manager;
      DiscoveredDevice2 device = new DiscoveredDevice2(scannedBoseDevice);
      // Disposing the previous watcher keeps a late DISCONNECTED from the old manager from
      // resetting connectedState while the new connection is up.
      Disposable previousSubscription = this.connectionSubscription;
      if(previousSubscription != null) {
         previousSubscription.dispose();
      }

      Observable disconnects = RxJavaInterop.toV2Observable(manager.observeState()).filter(new Predicate() {
         @Override
         public final boolean test(Object value) {
            ConnectionState state = (ConnectionState)value;
            boolean disconnected;
            if(state == ConnectionState.DISCONNECTED) {
               disconnected = true;
            } else {
               disconnected = false;
            }

            return disconnected;
         }
      });
      Consumer onDisconnected = new Consumer() {
         @Override
         public final void accept(Object value) {
            BleConnectionSession.this.connectedState.set(Boolean.valueOf(false));
         }
      };
      Function1 debugLogger = new DebugErrorLogger(AppLog.getLogger());
      // An error on the state stream is only logged at debug level; it ends this watcher and
      // leaves connectedState unchanged.
      Disposable subscription = disconnects.subscribe(onDisconnected, new FunctionConsumer(debugLogger));
      this.connectionSubscription = subscription;
      AppLog.getLogger().debug("Opening BLE connection: " + device.getName());
      // Any connect error is rewrapped as BleConnectionFailedException with the original as its
      // cause.
      Observable connection = RxJavaInterop.toV2Observable(manager.connectToBluetoothDevice()).onErrorResumeNext(new Function() {
         @Override
         public final Object apply(Object value) {
            Throwable throwable = (Throwable)value;
            return Observable.error(new BleConnectionFailedException("Ble Connection Failed", throwable));
         }
      });
      CommandEventListener factory = this.connectionFactory;
      String operation = "Connect to BT";
      DeviceInfo info = (DeviceInfo)device;
      // Subscriptions are logged through the factory under the Connect to BT operation. The
      // connect runs on the io scheduler, and each emitted device is resolved by
      // ConnectedDeviceResolver, which errors if no connected device is registered.
      Observable connectedDevices = connection.compose(DiscoveryEventFactory.logSubscriptions(factory, info, operation)).subscribeOn(Schedulers.io()).map(ConnectedDeviceResolver.instance);

      // closes the connection when the stream is torn down
      final class CloseAction extends Lambda implements Function0 {
         @Override
         public final Object invoke() {
            BleConnectionSession.closeSync(BleConnectionSession.this);
            return Unit.INSTANCE;
         }

         CloseAction() {
            super(0);
         }
      }

      final Function0 closeAction = new CloseAction();
      // doOnTerminate fires on completion or error, closing the session then. firstOrError
      // disposes the upstream after the first item instead of terminating it, so a successful
      // connect does not trigger this close.
      Observable managedConnection = connectedDevices.doOnTerminate(() -> closeAction.invoke());
      // Only the first device is taken; a stream that completes empty becomes a
      // NoSuchElementException error.
      Single result = managedConnection.firstOrError().doOnSubscribe(new Consumer() {
         @Override
         public final void accept(Object value) {
            // A null event sink means no discovery events are emitted; connection behaviour is
            // otherwise the same.
            DiscoveryListener listener = BleConnectionSession.getEventSink(BleConnectionSession.this);
            if(listener != null) {
               listener.onEvent(new DeviceDiscoveryEvent("BLE Connecting", BleConnectionSession.getDiscoveryInfo(BleConnectionSession.this), null, null, 12));
            }
         }
      }).doOnSuccess(new Consumer() {
         @Override
         public final void accept(Object value) {
            ConnectedBoseDevice connectedBoseDevice = (ConnectedBoseDevice)value;
            // Set before the event is sent, so a listener reading connectedState during the event
            // already sees true.
            BleConnectionSession.this.connectedState.set(Boolean.valueOf(true));
            DiscoveryListener listener = BleConnectionSession.getEventSink(BleConnectionSession.this);
            if(listener != null) {
               Object companion = DeviceDiscoveryEvent.defaultsMarker;
               DiscoveredDevice2 sessionInfo = BleConnectionSession.getDiscoveryInfo(BleConnectionSession.this);
               BehaviorRelay firmwareVersionBehaviorRelay = connectedBoseDevice.getFirmwareVersionBehaviorRelay();
               // The relay's current value is null until a version has been received, and then the
               // event carries no firmware version.
               Version version = (Version)firmwareVersionBehaviorRelay.getValue();
               String firmwareVersion;
               if(version != null) {
                  firmwareVersion = version.toString();
               } else {
                  firmwareVersion = null;
               }

               listener.onEvent(new DeviceDiscoveryEvent("BLE Connected", sessionInfo, firmwareVersion, null, 8));
            }
         }
      }).doOnError(new Consumer() {
         @Override
         public final void accept(Object value) {
            Throwable error = (Throwable)value;
            DiscoveryListener listener = BleConnectionSession.getEventSink(BleConnectionSession.this);
            if(listener != null) {
               // Carries the raw error. Connect failures arrive wrapped in
               // BleConnectionFailedException, while a missing connected device arrives as the
               // resolver's IllegalStateException.
               listener.onEvent(new DeviceDiscoveryEvent("BLE Connection Failed", BleConnectionSession.getDiscoveryInfo(BleConnectionSession.this), null, error, 4));
            }
         }
      });
      return result;
   }

   public static final DiscoveryListener getEventSink(BleConnectionSession session) {
      return session.eventSink;
   }

   public static final DiscoveredDevice2 getDiscoveryInfo(BleConnectionSession session) {
      return session.discoveryInfo;
   }

   /**
    * Each step checks for null, so calling this with no open connection, or twice in a row, only
    * logs and sets connectedState to false.
    */
   public static final void closeSync(BleConnectionSession session) {
      AppLog.getLogger().debug("Closing BLE connection");
      BleConnectionManager manager = session.bleConnectionManager;
      if(manager != null) {
         manager.close();
      }

      Disposable subscription = session.connectionSubscription;
      if(subscription != null) {
         subscription.dispose();
      }

      // Clearing both fields means a later connect or close finds nothing old to close or dispose.
      session.connectionSubscription = null;
      session.bleConnectionManager = null;
      session.connectedState.set(Boolean.valueOf(false));
   }
}
