/*
 * A Device built from a guid, a firmware version, discovery data, a live product-match value and a
 * command router whose mediator holds the device's sessions. Name, address and serial come from
 * the discovery or from the latest matched product, whichever the method prefers. Connection work
 * goes through router.mediator: open selects capable connections and opens them, close closes each
 * session, and execute and observeCapability run through the router and assert they are off the
 * main thread.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.Predicate;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import io.reactivex.functions.Function;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import kotlin.jvm.internal.Intrinsics;

public final class ManagedDevice
  implements Device
{
  /**
   * Holds the latest product matched to this device. latestValue may be null, which the getters
   * below allow for.
   */
  private final ConnectedValue<DeviceOptional<PurchaseDetails>> associatedProduct;
  final CommandRouter router;
  private final CommandEventListener deviceConfig;
  public final String guid;
  /**
   * Not final because DeviceManager.addConnections overwrites it with each incoming session's
   * firmware version.
   */
  String firmwareVersion;
  public final DeviceDiscovery discovery;
  /**
   * Created once per device with this as its wrapped device, so its equality follows this device's
   * equals.
   */
  public final ControllableDeviceInfoApi controllableDeviceInfo;
  public Device controllableDevice;
  private final int size;
  
  public ManagedDevice(String paramString1, String paramString2, DeviceDiscovery paramDeviceDiscovery, ConnectedValue<DeviceOptional<PurchaseDetails>> paramDeviceReference, CommandRouter paramCommandRouter, CommandEventListener paramCommandEventListener)
  {
    Intrinsics.checkNotNullParameter(paramString1, "guid");
    Intrinsics.checkNotNullParameter(paramString2, "firmwareVersion");
    Intrinsics.checkNotNullParameter(paramDeviceDiscovery, "discovery");
    Intrinsics.checkNotNullParameter(paramDeviceReference, "associatedProduct");
    Intrinsics.checkNotNullParameter(paramCommandRouter, "router");
    
    guid = paramString1;
    firmwareVersion = paramString2;
    discovery = paramDeviceDiscovery;
    associatedProduct = paramDeviceReference;
    router = paramCommandRouter;
    deviceConfig = paramCommandEventListener;
    controllableDeviceInfo = new ControllableDeviceInfo((Device)this);
    size = 1;
  }
  
  @Override
  public final String getGuid()
  {
    return guid;
  }
  
  @Override
  public final String getFirmwareVersion()
  {
    return firmwareVersion;
  }
  
  @Override
  public final DeviceDiscovery features()
  {
    return discovery;
  }
  
  @Override
  public final ConnectedValue<DeviceOptional<PurchaseDetails>> connectedDevice()
  {
    return associatedProduct;
  }
  
  @Override
  public final String getName()
  {
    // Returns the matched product's name when there is a product with a non-null name, and
    // otherwise the discovery's name. For example, before any product emission latestValue may be
    // null, and the discovery name is returned.
    DeviceOptional<PurchaseDetails> latest = associatedProduct.latestValue;
    String name;
    if (latest != null) {
      PurchaseDetails product = latest.getValue();
      if (product != null) {
        name = product.name;
        if (name != null) {
          return name;
        }
      }
    }
    name = discovery.getName();
    return name;
  }
  
  @Override
  public final boolean isConnected()
  {
    // The answer comes from the discovery's device-type group, not from any session state.
    return new DeviceTypeGroups(discovery.deviceType).isInPrimaryGroup();
  }
  
  // Prefers the most recently seen discovery address, then the associated product's address.
  @Override
  @ToStringExclude
  public final String getMacAddress()
  {
    // Picks the address entry with the largest timestamp, and only a strictly larger one replaces
    // the current pick. For example, timestamps 5, 9, 9 select the second entry.
    Iterator localIterator = ((Iterable)discovery.getAddresses()).iterator();
    Object newest;
    if (!localIterator.hasNext()) {
      newest = null;
    } else {
      newest = localIterator.next();
      if (localIterator.hasNext()) {
        long newestTimestamp = ((ConnectionDetails)newest).timestamp;
        do {
          Object candidate = localIterator.next();
          long candidateTimestamp = ((ConnectionDetails)candidate).timestamp;
          if (newestTimestamp < candidateTimestamp) {
            newest = candidate;
            newestTimestamp = candidateTimestamp;
          }
        } while (localIterator.hasNext());
      }
    }
    ConnectionDetails details = (ConnectionDetails)newest;
    // With no addresses or a null address, the method falls back to the product's options token,
    // and then to null.
    if (details != null) {
      String address = details.address;
      if (address != null) {
        return address;
      }
    }
    DeviceOptional<PurchaseDetails> latest = associatedProduct.latestValue;
    if (latest != null) {
      PurchaseDetails product = latest.getValue();
      if (product != null) {
        PurchaseOptions options = product.options;
        if (options != null) {
          return options.token;
        }
      }
    }
    return null;
  }
  
  public final String getSerialNumber()
  {
    // A non-null discovery serial number wins. Otherwise the matched product's productId is
    // returned, and null when there is no product.
    String serialNumber = discovery.serialNumber;
    if (serialNumber == null) {
      DeviceOptional<PurchaseDetails> latest = associatedProduct.latestValue;
      if (latest != null) {
        PurchaseDetails product = latest.getValue();
        if (product != null) {
          return product.productId;
        }
      }
      serialNumber = null;
    }
    return serialNumber;
  }
  
  @Override
  public final int getProductId()
  {
    // Returns the discovery's getRssi() value, or 0 when that is null.
    Integer localInteger = discovery.getRssi();
    if (localInteger != null) {
      return localInteger.intValue();
    }
    return 0;
  }
  
  @Override
  public final ControllableDeviceInfoApi productInfo()
  {
    return controllableDeviceInfo;
  }
  
  @Override
  public final Observable<Integer> signalStrength()
  {
    // Returns the mediator's allConnectedStatus stream as it is, while batteryLevel returns
    // anyConnectedStatus.
    return router.mediator.allConnectedStatus;
  }
  
  @Override
  public final Observable<Integer> batteryLevel()
  {
    return router.mediator.anyConnectedStatus;
  }
  
  @Override
  public final Observable<List<Capability>> capabilities()
  {
    return router.mediator.capabilities;
  }
  
  @Override
  public final Single<Unit> open()
  {
    ProductCommHolder.getProductComm().info("Opening connection for device %s", new Object[] { guid });
    // findCapableConnections picks from the mediator's sessions, and ConnectionStatusMapper2
    // flat-maps the result. Nothing runs until the Single is subscribed.
    Single localObject = ConnectionMediator.findCapableConnections(router.mediator).flatMap((Function)ConnectionStatusMapper2.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(localObject, "mediator.getPreferredCon\u2026.open()\n                }");
    return (Single<Unit>)localObject;
  }
  
  /**
   * Synchronized on this device, so concurrent close calls run one after another.
   */
  public final synchronized void close()
  {
    ProductCommHolder.getProductComm().info("Closing connection for device %s", new Object[] { guid });
    ConnectionMediator localConnectionMediator = router.mediator;
    // Iterates the session list held in connections.value at this moment. Each session is passed
    // to updateConnectionQuality, logged with its status name, and then closed.
    Iterator localIterator = ((Iterable<DeviceSession>)localConnectionMediator.connections.value).iterator();
    while (localIterator.hasNext())
    {
      DeviceSession localDeviceSession = (DeviceSession)localIterator.next();
      localConnectionMediator.updateConnectionQuality(localDeviceSession);
      ErrorLogger localErrorLogger = ProductCommHolder.getProductComm();
      String str = "Closing %s %s";
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = ConnectionStatusNames.getStatusName(localDeviceSession.connection.getStatusObservable().get().state);
      arrayOfObject[1] = localDeviceSession.connection;
      localErrorLogger.debug(str, arrayOfObject);
      localDeviceSession.connection.close();
    }
  }
  
  @Override
  public final <T> Single<T> execute(DeviceCommand<T> paramDeviceCommand)
  {
    Intrinsics.checkNotNullParameter(paramDeviceCommand, "command");
    // The command is subscribed on the computation scheduler and wrapped by
    // assertNotOnMainThreadSingle.
    Single localCall = router.performCommand(paramDeviceCommand).subscribeOn(RxSchedulers.computation());
    Intrinsics.checkNotNullExpressionValue(localCall, "router.execute(command)\n\u2026Schedulers.computation())");
    return RxTransformers.assertNotOnMainThreadSingle(localCall);
  }
  
  @Override
  public final <T> Observable<T> observeCapability(ExecutorRequest<T> paramDeviceEvent)
  {
    Intrinsics.checkNotNullParameter(paramDeviceEvent, "event");
    CommandRouter localCommandRouter = router;
    Intrinsics.checkNotNullParameter(paramDeviceEvent, "deviceEvent");
    ConnectionMediator localConnectionMediator = localCommandRouter.mediator;
    Intrinsics.checkNotNullParameter(paramDeviceEvent, "deviceEvent");
    // Follows the mediator's connection list. Each change switches to a new
    // ListenerConnectionUpdater stream for this event and drops the previous one. materialize
    // turns every signal into a notification; NotificationFilter chooses which pass and
    // NotificationMapper turns them into the output.
    Observable localNotifications = localConnectionMediator.connections.asObservable().switchMap((Function)new ListenerConnectionUpdater<>(localConnectionMediator, paramDeviceEvent)).materialize().filter((Predicate)NotificationFilter.INSTANCE).flatMap((Function)NotificationMapper.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(localNotifications, "_connections.updateListe\u2026ication -> notification }");
    // UnusedConnectionCloser runs with the router when the stream completes, fails or is disposed.
    Observable localObject1 = localNotifications.doFinally((Action)new UnusedConnectionCloser(localCommandRouter));
    Intrinsics.checkNotNullExpressionValue(localObject1, "mediator.updateListener(\u2026thConnections()\n        }");
    return RxTransformers.assertNotOnMainThread(localObject1);
  }
  
  @Override
  public final String toString()
  {
    // Each session becomes a "typeName=statusName" entry. The built string adds these entries to
    // the sanitized id and addresses.
    Iterable<DeviceSession> localIterable = (Iterable)router.mediator.getConnectionList();
    Collection localCollection = (Collection)new ArrayList(CollectionsKt.collectionSizeOrDefault(localIterable, 10));
    for (DeviceSession localDeviceSession : localIterable)
    {
      String str = ConnectionTypeNames.getTypeName(localDeviceSession.connection.getConnectionType());
      localCollection.add(str + "=" + ConnectionStatusNames.getStatusName(localDeviceSession.connection.getStatusObservable().get().state));
    }
    List localList = (List)localCollection;
    NonNullToStringStyle.Companion localCompanion = NonNullToStringStyle.companion;
    ToStringStyle localStyle = (ToStringStyle)NonNullToStringStyle.getDefaultStyle();
    ToStringBuilder localBuilder = new ToStringBuilder(this, localStyle);
    LogSanitizer localLogSanitizer = LogSanitizer.INSTANCE;
    ToStringBuilder localWithId = localBuilder.append(LogSanitizer.sanitize(DiscoveredDevice3.DiscoveredDeviceUtils.resolveId(discovery)));
    localLogSanitizer = LogSanitizer.INSTANCE;
    String result = localWithId.append(LogSanitizer.sanitize(discovery.getAddresses())).append("connections", localList).build();
    Intrinsics.checkNotNullExpressionValue(result, "ToStringBuilder(this, Sh\u2026ons)\n            .build()");
    return result;
  }
  
  public final boolean hasFeature(int featureId)
  {
    // Returns true as soon as any session's executor supports the feature; an empty session list
    // gives false without iterating.
    Iterable sessions = (Iterable)router.mediator.connections.value;
    if(sessions instanceof Collection && ((Collection)sessions).isEmpty()) {
      return false;
    }
    for (DeviceSession session : (Iterable<DeviceSession>)sessions) {
      if(session.executor.supportsCapability(featureId)) return true;
    }
    return false;
  }
  
  @Override
  public final int getDeviceType()
  {
    return discovery.deviceType;
  }
}
