/*
 * Runs as DeviceManager's switchMap step for each discovery list. It drops discoveries that are
 * already connected, refreshes the discovery data of known devices, and hands the remaining list
 * to the connection manager. It then returns the manager's capable-connection stream, tapped so
 * that each emission adds new sessions and removes stale ones on the shared device map.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class DiscoveryHandler<T, R>
  implements Function
{
  final DeviceManager deviceManager;
  
  @Override
  public final Object apply(Object sourceDevices) {
    List<DeviceInfo> sourceDevice = (List<DeviceInfo>) sourceDevices;
    Intrinsics.checkNotNullParameter(sourceDevice, "sourceDevices");

    ProductCommHolder.getProductComm().debug("Received discovery info: " + sourceDevice);

    final DeviceManager manager = deviceManager;

    // Keeps the discoveries for which isConnected is false. Connected ones are neither refreshed
    // nor sent to the connection manager.
    Collection notConnected = new ArrayList<>();
    for (Object next : (Iterable) sourceDevice) {
      DeviceInfo newDevice = (DeviceInfo) next;
      if (!manager.isConnected(newDevice)) notConnected.add(next);
    }
    List<DeviceInfo> newOrMissingDevices = (List) notConnected;

    Iterator iterator = newOrMissingDevices.iterator();
    while(iterator.hasNext()) {
      ManagedDevice managedDevice;
      DeviceInfo discoveredDevice = (DeviceInfo) iterator.next();
      String deviceGuid = discoveredDevice.getGuid();
      // Discoveries with no guid or no known device are skipped here, but they still go to the
      // connection manager below.
      if(deviceGuid == null || (managedDevice = manager.devicesByGuid.get(deviceGuid)) == null) {
        continue;
      }
      Intrinsics.checkNotNullExpressionValue(managedDevice, "devicesByGuid[guid] ?: return@forEach");
      managedDevice.discovery.update(discoveredDevice);
    }

    ConnectionManager connectionFactory = manager.connectionFactory;
    Intrinsics.checkNotNullParameter(newOrMissingDevices, "discoveryList");
    // The list is stored in latestDiscoveryList before processDiscoveryInfo runs on it.
    connectionFactory.latestDiscoveryList.set(newOrMissingDevices);
    connectionFactory.processDiscoveryInfo((List)newOrMissingDevices);

    // The side effects run for each emission while this inner stream is subscribed, and switchMap
    // disposes it when the next discovery list arrives.
    return (Object) deviceManager.connectionFactory.capableConnections.doOnNext((Consumer) new Consumer() {
      @Override
      public final void accept(Object sessions) {
        List<DeviceSession> nextConnections = (List) sessions;
        Intrinsics.checkNotNullExpressionValue(nextConnections, "nextConnections");
        ProductCommHolder.getProductComm().debug("availableCapableConnection: " + nextConnections);
        Iterable iterable = (Iterable) nextConnections;
        Collection collection = new ArrayList<>();
        for(Object next : iterable) {
          DeviceSession connection = (DeviceSession) next;
          ManagedDevice device = manager.devicesByGuid.get(connection.guid);
          // A session qualifies when its guid has no device yet, or when its device's connection
          // list does not already contain it by equals.
          boolean should = device == null || !device.router.mediator.getConnectionList().contains(connection);
          if(should) collection.add(next);
        }

        List<DeviceSession> fathers = (List) collection;
        // Adding happens before removal. removeStaleConnections receives the full nextConnections
        // list, not just the new sessions.
        manager.addConnections(fathers);
        manager.removeStaleConnections(nextConnections);
      }
    });
  }

  DiscoveryHandler(DeviceManager deviceManager) {
    this.deviceManager = deviceManager;
  }
}
