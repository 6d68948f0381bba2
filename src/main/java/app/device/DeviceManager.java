/*
 * Turns a stream of discovery lists into a stream of managed devices sorted by name, held in a
 * guid-keyed concurrent map that DiscoveryHandler also reads. Each discovery list goes through
 * switchMap to a DiscoveryHandler, which feeds the connection manager and returns its
 * capable-connection stream. On every emission of that stream, addConnections creates or updates
 * devices and removeStaleConnections drops sessions that are no longer listed. After each emission
 * the map is read again and sorted, and repeated lists are suppressed.
 */
package app.device;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Ref;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceManager
  implements ObservableTransformer
{
  /**
   * Maps each guid to its device. Inserts in addConnections happen while holding a lock on this
   * map.
   */
  final ConcurrentHashMap<String, ManagedDevice> devicesByGuid;
  private final Observable<List<PurchaseDetails>> associatedProducts;
  final ConnectionManager connectionFactory;
  /**
   * Passed to every ConnectionMediator that addConnections creates.
   */
  private final Token clock;
  /**
   * Unlike the other arguments, this one is not null-checked in the constructor. It is passed
   * through to each CommandRouter and ManagedDevice.
   */
  private final CommandEventListener deviceConfig;
  private final CommandSequencer messageSequencer;
  private final ConnectionMediator.ConnectionOpener connectionOpener;
  
  public DeviceManager(Token clock, ConnectionManager connectionFactory, Observable<List<PurchaseDetails>> associatedProducts, CommandEventListener deviceConfig, CommandSequencer messageSequencer, ConnectionMediator.ConnectionOpener connectionOpener)
  {
    Intrinsics.checkNotNullParameter(clock, "clock");
    Intrinsics.checkNotNullParameter(connectionFactory, "connectionFactory");
    Intrinsics.checkNotNullParameter(associatedProducts, "associatedProducts");
    Intrinsics.checkNotNullParameter(messageSequencer, "messageSequencer");
    Intrinsics.checkNotNullParameter(connectionOpener, "connectionOpener");

    this.clock = clock;
    this.connectionFactory = connectionFactory;
    this.associatedProducts = associatedProducts;
    this.deviceConfig = deviceConfig;
    this.messageSequencer = messageSequencer;
    this.connectionOpener = connectionOpener;
    devicesByGuid = new ConcurrentHashMap();
  }
  
  @Override
  public final ObservableSource apply(Observable upstream)
  {
    Intrinsics.checkNotNullParameter(upstream, "upstream");

    // The getSortedDevices snapshot taken here, when apply runs, is emitted first. After that,
    // switchMap drops the previous handler's stream when a new discovery list arrives, and each
    // inner emission is replaced by a fresh sorted snapshot while its payload is ignored.
    // distinctUntilChanged, keyed by DeviceListMapper, skips a snapshot whose (device, info) pairs
    // equal the previous one.
    Observable devices = upstream.switchMap((Function) new DiscoveryHandler<>(this)).map((Function) new Function() {
      @Override
      public final Object apply(Object discovered) {
        Intrinsics.checkNotNullParameter((List) discovered, "it");
        return DeviceManager.this.getSortedDevices();
      }
    }).startWith((Object) this.getSortedDevices()).distinctUntilChanged((Function) DeviceListMapper.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(devices, "upstream\n            .sw\u2026veryInfos }\n            }");
    return (ObservableSource) devices;
  }
  
  final List<ManagedDevice> getSortedDevices()
  {
    Collection<ManagedDevice> devices = devicesByGuid.values();
    Intrinsics.checkNotNullExpressionValue(devices, "devicesByGuid.values");
    // Sorts a snapshot of the map's values with DeviceNameComparator. A null name sorts before any
    // non-null name.
    return CollectionsKt.sortedWith((Iterable)devices, (Comparator)new DeviceNameComparator());
  }
  
  // True when the device already has an open connection of type 10001.
  final boolean isConnected(DeviceInfo paramDeviceInfo)
  {
    String guid = paramDeviceInfo.getGuid();
    // A discovery without a guid cannot be looked up, so it counts as not connected.
    if (guid == null) {
      return false;
    }
    ManagedDevice device = devicesByGuid.get(guid);
    if (device == null) {
      return false;
    }
    Intrinsics.checkNotNullExpressionValue(device, "devicesByGuid[guid] ?: return false");
    // Linear search for the first session whose guid equals the discovery's guid. When nothing
    // matches, found stays null and so does connection.
    Iterator iterator = ((Iterable)device.router.mediator.getConnectionList()).iterator();
    DeviceConnection2 connection;
    Object found;
    do
    {
      boolean hasNext = iterator.hasNext();
      connection = null;
      if (!hasNext) {
        found = null;
        break;
      }
      found = iterator.next();
    } while (!Intrinsics.areEqual(((DeviceSession)found).guid, paramDeviceInfo.getGuid()));
    DeviceSession localDeviceSession = (DeviceSession)found;
    if (localDeviceSession != null) {
      connection = localDeviceSession.connection;
    }
    // All four checks must hold. For example, a type-10001 discovery whose matching type-10001
    // session is in state 2 returns false, so DiscoveryHandler treats it as not connected.
    return (paramDeviceInfo.getConnectionType() == 10001) && (connection != null) && (connection.getConnectionType() == 10001) && (connection.getStatusObservable().get().state == 3);
  }
  
  /**
   * Walks every session of every known device. Each session whose discovery info is not
   * isSameDevice with any session in the latest capable list is logged and passed to the
   * mediator's updateConnectionQuality. An empty list therefore affects every session.
   */
  final void removeStaleConnections(List<DeviceSession> paramList)
  {
    Collection<ManagedDevice> devices = devicesByGuid.values();
    Intrinsics.checkNotNullExpressionValue(devices, "devicesByGuid.values");
    for (ManagedDevice device : devices)
    {
      for (DeviceSession session : device.router.mediator.getConnectionList())
      {
        Iterable<DeviceSession> localIterable = (Iterable)paramList;
        boolean stillAvailable = false;
        // An empty Collection skips the scan, which leaves stillAvailable false.
        if (!(localIterable instanceof Collection) || !((Collection)localIterable).isEmpty())
        {
          for (DeviceSession candidate : localIterable)
          {
            if (candidate.connection.getDiscoveryInfo().isSameDevice(session.connection.getDiscoveryInfo()))
            {
              stillAvailable = true;
              break;
            }
          }
        }
        if (!stillAvailable)
        {
          ProductCommHolder.getProductComm().debug("Removing connection: ".concat(String.valueOf(session)));
          device.router.mediator.updateConnectionQuality(session);
        }
      }
    }
  }
  
  /**
   * For each session, finds or creates its device, hands the session to that device's mediator,
   * and, when the device supports feature 30235, subscribes to the session's
   * unified-communications flag.
   */
  final void addConnections(List<DeviceSession> paramList)
  {
    for (final DeviceSession localDeviceSession : paramList)
    {
      // Holding the map's lock makes the get-then-put one step among callers of this method, so
      // two sessions with the same guid do not create two devices.
      synchronized (devicesByGuid)
      {
        // The Ref wrapper lets the anonymous mapper below read the device chosen here.
        final Ref.ObjectRef base = new Ref.ObjectRef<>();
        base.element = (ManagedDevice)devicesByGuid.get(localDeviceSession.guid);
        if ((ManagedDevice)base.element == null)
        {
          ProductCommHolder.getProductComm().debug("Creating a device from " + localDeviceSession.connection.getDiscoveryInfo());
          DeviceInfo discoveryInfo = localDeviceSession.connection.getDiscoveryInfo();
          String guid = localDeviceSession.guid;
          String firmwareVersion = localDeviceSession.firmwareVersion;
          // A new device is wired from discovery to product stream to mediator to router. The guid
          // is set on the discovery before the product matcher is built on it.
          DeviceDiscovery discovery = new DeviceDiscovery(discoveryInfo);
          discovery.guid = guid;
          // Each product-list emission maps to the first product matching this discovery, wrapped
          // in a DeviceOptional. isAssociated then maps that to whether a match is present.
          Observable associatedProduct = associatedProducts.map((Function)new ProductMatcher(discovery));
          Intrinsics.checkNotNullExpressionValue(associatedProduct, "associatedProduct");
          ConnectedValue reference = new ConnectedValue<>(associatedProduct);
          Observable isAssociated = associatedProduct.map((Function)OptionalValueMapper.INSTANCE);
          ConnectionMediator mediator = new ConnectionMediator(discovery, connectionOpener, clock);
          Intrinsics.checkNotNullExpressionValue(isAssociated, "isAssociated");
          CommandRouter router = new CommandRouter(discovery, mediator, deviceConfig, isAssociated, messageSequencer);
          base.element = new ManagedDevice(guid, firmwareVersion, discovery, reference, router, deviceConfig);
          ((Map)devicesByGuid).put(localDeviceSession.guid, (ManagedDevice)base.element);
        }
        else
        {
          // An existing device keeps all its objects; only its firmware version is replaced with
          // the session's.
          ManagedDevice existing = (ManagedDevice)base.element;
          String firmwareVersion = localDeviceSession.firmwareVersion;
          Intrinsics.checkNotNullParameter(firmwareVersion, "<set-?>");
          existing.firmwareVersion = firmwareVersion;
        }
        ProductCommHolder.getProductComm().debug("Adding " + localDeviceSession + " to: " + (ManagedDevice)base.element);
        ConnectionMediator localConnectionMediator = ((ManagedDevice)base.element).router.mediator;
        Intrinsics.checkNotNullParameter(localDeviceSession, "newCapableConnection");
        // The session reaches the mediator's connection value through update with a
        // ConnectionAdder that holds both the mediator and the session.
        localConnectionMediator.connections.update((Function1)new ConnectionAdder(localConnectionMediator, localDeviceSession));
        // Checked after the mediator update above, against the sessions currently in the
        // mediator's connection value.
        if (((ManagedDevice)base.element).hasFeature(30235))
        {
          // Each emitted flag is stored on the device's controllableDeviceInfo and logged together
          // with the session guid.
          localDeviceSession.connection.observeUnifiedCommunications().map((Function)new Function()
          {
            @Override
            public final Object apply(Object value)
            {
              Boolean paramAnonymousBoolean = (Boolean)value;
              Intrinsics.checkNotNullParameter(paramAnonymousBoolean, "it");
              ((ManagedDevice)base.element).controllableDeviceInfo.setUnifiedCommunicationsConfig(paramAnonymousBoolean);
              ProductCommHolder.getProductComm().debug("Set connectedInfo.unifiedCommunicationsConfig to: " + ((ManagedDevice)base.element).controllableDeviceInfo.getUnifiedCommunicationsConfig() + " for device: " + localDeviceSession.guid);
              return Unit.INSTANCE;
            }
          }).subscribe();
        }
      }
    }
  }
}
