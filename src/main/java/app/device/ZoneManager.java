/*
 * Turns a stream of device lists into a stream of sorted lists of plain devices and zones. For
 * each incoming list, apply first prunes cached streams for devices that are gone, then builds or
 * reuses one ZoneCall stream per device. Each stream combines zone info and signal status, plus
 * bluetooth source status when the grouping flag is on. The streams are combined, and each
 * snapshot is folded by calculateZones. The deviceZoneCalls map is the shared state: apply fills
 * it, removeLostZones prunes it, and the findOrCreate lookups reuse its keys as zone members.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.Observables;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.observable.ObservableEmpty;

public final class ZoneManager implements ObservableTransformer {
  /**
   * Cache of per-device ZoneCall streams, keyed by device. It outlives each device list, so a
   * device seen again keeps its stream. Its keys also serve as the pool of known devices that the
   * findOrCreate methods reuse.
   */
  private final ConcurrentHashMap<ManagedDevice, Observable<ZoneCall>> deviceZoneCalls =
      new ConcurrentHashMap<>();

  @Override
  public final ObservableSource apply(Observable source) {
    Intrinsics.checkParameterIsNotNull(source, "source");
    // switchMap drops the previous combined stream whenever a new device list arrives, so only the
    // newest list's devices feed the output.
    final Observable switched =
        source.switchMap(
            (Function)
                (new Function() {
                  @Override
                  public Object apply(Object o1) {
                    List sourceDevices = (List) o1;
                    Intrinsics.checkParameterIsNotNull(sourceDevices, "sourceDevices");
                    // Pruning first limits the cache, and therefore later member lookups, to
                    // devices in the current list.
                    ZoneManager.removeLostZones(ZoneManager.this, sourceDevices);
                    List zoneCallList = (List) (new ArrayList());
                    // The order of zoneCallList follows sourceDevices, which fixes the order in
                    // which calculateZones folds devices.
                    for (final ManagedDevice device : (List<ManagedDevice>) sourceDevices) {
                      Observable zoneAndStatusCall = (Observable) ZoneManager.getDeviceZoneCalls(ZoneManager.this).get(device);
                      // Calls are created once per device and reused until the device is lost
                      if (zoneAndStatusCall == null) {
                        // Without the grouping flag, only zone info and signal status are
                        // combined, and sources are always an empty list.
                        if (!ConnectionFlags.getProductGroupingFlag().getEnabled()) {
                          // startWith seeds a no-zone value so combineLatest can emit before the
                          // device answers. Without it, this device would hold back every combined
                          // emission until its zone info arrives.
                          Observable zoneInfoCall = ZoneManager.getZoneInfo(ZoneManager.this, device).startWith(createNoZone((GroupMember) device));
                          Intrinsics.checkExpressionValueIsNotNull(zoneInfoCall, "getZoneInfo(device)\n    …ith(createNoZone(device))");
                          zoneAndStatusCall =
                              Observables.INSTANCE.combineLatest(zoneInfoCall, device.signalStrength())
                                  .map(
                                      (Function)
                                          (new Function() {
                                            @Override
                                            public final Object apply(Object o2) {
                                              Pair zoneAndStatus = (Pair) o2;
                                              Intrinsics.checkParameterIsNotNull(zoneAndStatus, "<name for destructuring parameter 0>");
                                              DeviceGroup zoneInfo = (DeviceGroup) zoneAndStatus.getFirst();
                                              int status = ((Number) zoneAndStatus.getSecond()).intValue();
                                              // Any status other than 3 replaces the reported zone
                                              // with an empty one, so a device in that state
                                              // reports no zone members.
                                              if (status != 3) {
                                                DeviceGroup noZone = createNoZone((GroupMember) device);
                                                List noSources = (List) CollectionsKt.emptyList();
                                                return new ZoneCall(device, noZone, noSources, status);
                                              }
                                              Intrinsics.checkExpressionValueIsNotNull(zoneInfo, "zoneInfo");
                                              List noSources = (List) CollectionsKt.emptyList();
                                              return new ZoneCall(device, zoneInfo, noSources, status);
                                            }
                                          }));
                          // Cached only after it is built, so the next device list reuses this
                          // exact stream instead of starting the device queries again.
                          Map zoneCalls = (Map) ZoneManager.getDeviceZoneCalls(ZoneManager.this);
                          Intrinsics.checkExpressionValueIsNotNull(zoneAndStatusCall, "zoneAndStatusCall");
                          zoneCalls.put(device, zoneAndStatusCall);
                        } else {
                          Observable zoneInfoCall =
                              ZoneManager.getZoneInfo(ZoneManager.this, device).startWith(createNoZone((GroupMember) device));
                          Intrinsics.checkExpressionValueIsNotNull(zoneInfoCall, "getZoneInfo(device)\n    …ith(createNoZone(device))");
                          // Seeded with an empty APP_NOT_CONNECTED result for the same reason as
                          // the zone call. That status keeps no sources below.
                          Observable bluetoothStatusCall =
                              ZoneManager.getBluetoothSourceStatus(device)
                                  .startWith(
                                      new ResultType(
                                          (List) CollectionsKt.emptyList(),
                                          "APP_NOT_CONNECTED"));
                          Intrinsics.checkExpressionValueIsNotNull(
                              bluetoothStatusCall, "getBluetoothSourceStatus…TATUS_APP_NOT_CONNECTED))");
                          zoneAndStatusCall =
                              Observables.INSTANCE.combineLatest(
                                      zoneInfoCall, bluetoothStatusCall, device.signalStrength())
                                  .map(
                                      (Function)
                                          (new Function() {
                                            @Override
                                            public final Object apply(Object o2) {
                                              Triple zoneSourcesAndStatus = (Triple) o2;
                                              Intrinsics.checkParameterIsNotNull(zoneSourcesAndStatus, "<name for destructuring parameter 0>");
                                              DeviceGroup zoneInfo = (DeviceGroup) zoneSourcesAndStatus.getFirst();
                                              ResultType sourceStatus = (ResultType) zoneSourcesAndStatus.getSecond();
                                              int status = ((Number) zoneSourcesAndStatus.getThird()).intValue();
                                              // Same rule as the path without the flag: a status
                                              // other than 3 discards both the zone info and the
                                              // sources.
                                              if (status != 3) {
                                                DeviceGroup noZone = createNoZone((GroupMember) device);
                                                List noSources = (List) CollectionsKt.emptyList();
                                                return new ZoneCall(device, noZone, noSources, status);
                                              }
                                              // Bluetooth sources only count while the app is playing or connected
                                              Collection activeSources = (Collection) (new ArrayList());
                                              // The status test does not depend on the loop
                                              // element, so either every device in
                                              // sourceStatus.devices is kept or none is. For
                                              // example, status APP_PLAYING with two devices keeps
                                              // both.
                                              for (Object bluetoothSource : (Iterable) sourceStatus.devices) {
                                                if (Intrinsics.areEqual(sourceStatus.status, "APP_PLAYING") || Intrinsics.areEqual(sourceStatus.status, "APP_CONNECTED")) {
                                                  activeSources.add(bluetoothSource);
                                                }
                                              }
                                              List sources = (List) activeSources;
                                              Intrinsics.checkExpressionValueIsNotNull(zoneInfo, "zoneInfo");
                                              return new ZoneCall(device, zoneInfo, sources, status);
                                            }
                                          }));
                          Map zoneCalls = (Map) ZoneManager.getDeviceZoneCalls(ZoneManager.this);
                          Intrinsics.checkExpressionValueIsNotNull(zoneAndStatusCall, "zoneAndStatusCall");
                          zoneCalls.put(device, zoneAndStatusCall);
                        }
                      }

                      zoneCallList.add(zoneAndStatusCall);
                    }

                    // Emits a full snapshot, one ZoneCall per device in list order, whenever any
                    // device's stream emits after all have emitted once.
                    Observable combined = RxSchedulers.combineLatest((Iterable) zoneCallList);
                    Function1 calculator = (Function1) new ZoneCalculatorRef(ZoneManager.this);
                    // distinctUntilChanged suppresses a recalculated list equal to the previous
                    // one, so consumers only see real changes.
                    Observable distinct = combined.map((Function) new FunctionAdapter2(calculator)).distinctUntilChanged(Functions.identity());
                    Intrinsics.checkExpressionValueIsNotNull(distinct, "zoneAndStatusCalls.simpl\u2026  .distinctUntilChanged()");
                    return RxTransformers.assertNotOnMainThread(distinct);
                  }
                }));
    Intrinsics.checkExpressionValueIsNotNull(switched, "source.switchMap { sourc\u2026tOnMainThread()\n        }");
    return (ObservableSource) switched;
  }

  // A zone counts when it has members other than its own group id and its group device is connected
  private static boolean isZoneConnected(DeviceGroup zoneInfo, List<ZoneCall> zoneCalls) {
    // Looks in the same snapshot for a call whose device guid equals the zone's group id and whose
    // status is 3.
    boolean groupDeviceConnected = false;
    for (ZoneCall zoneCall : zoneCalls) {
      if (Intrinsics.areEqual(zoneCall.device.guid, zoneInfo.groupId) && zoneCall.connectionStatus == 3) {
        groupDeviceConnected = true;
        break;
      }
    }

    // Example: groupId A with members {A} fails the third check. Members {A, B} pass it, and the
    // zone counts if device A has status 3. A null groupId or an empty member map always fails.
    return zoneInfo.groupId != null
        && !zoneInfo.members.isEmpty()
        && (zoneInfo.members.size() != 1 || !zoneInfo.members.containsKey(zoneInfo.groupId))
        && groupDeviceConnected;
  }

  // True when the device is neither listed itself nor a member of any listed zone
  private static boolean isNotInZones(Device device, List<? extends Device> zonedDevices) {
    // First checks for direct listing by guid among entries already placed in the result, whether
    // plain devices or zones.
    boolean listed = false;
    for (Device zoned : zonedDevices) {
      if (Intrinsics.areEqual(zoned.getGuid(), device.getGuid())) {
        listed = true;
        break;
      }
    }

    if (!listed) {
      Iterable zones =
          (Iterable)
              CollectionsKt.filterIsInstance((Iterable) zonedDevices, ZoneDevice.class);
      // Gathers each zone's flattenMembers list, then flattens once more, so the members of all
      // zones are searched in one pass.
      Collection memberLists =
          (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(zones, 10)));
      for (ZoneDevice zone : (Iterable<ZoneDevice>) zones) {
        memberLists.add(zone.flattenMembers());
      }

      Iterable members =
          (Iterable)
              CollectionsKt.flatten((Iterable) ((List) memberLists));
      boolean listedInZone = false;
      for (Object member : members) {
        String guid = ((GroupMember) member).getGuid();
        // A member with a null guid never matches, so only a non-null guid equal to the device's
        // own excludes it.
        if (guid != null && Intrinsics.areEqual(guid, device.getGuid())) {
          listedInZone = true;
          break;
        }
      }

      if (!listedInZone) {
        return true;
      }
    }

    return false;
  }

  /**
   * If the existing zone lists the target's master as a member, that member entry is replaced by
   * the whole target zone. The target's zoneLeader becomes the existing master, and an enlarged
   * zone led by the existing master is returned; otherwise the result is null. Example: existing X
   * with [A, B] and a target led by B gives X with [A, target].
   */
  private static ZoneDevice mergeZoneInto(ZoneDevice existingZone, ZoneDevice target) {
    GroupMember zoneDevice = null;
    for (Object member : (Iterable) existingZone.zoneMembers) {
      String guid = ((GroupMember) member).getGuid();
      if (guid != null && Intrinsics.areEqual(guid, target.master.getGuid())) {
        zoneDevice = (GroupMember) member;
        break;
      }
    }

    if (zoneDevice != null) {
      target.zoneLeader = existingZone.master;
      List members = CollectionsKt.plus((Collection) CollectionsKt.minus((Iterable) existingZone.zoneMembers, zoneDevice), target);
      return new ZoneDevice(existingZone.master, members);
    } else {
      return null;
    }
  }

  /**
   * Mirror of mergeZoneInto. If the target lists the existing zone's master, that entry is swapped
   * for the existing zone, and the existing zone's zoneLeader becomes the target's master. A new
   * zone led by the target's master is returned; otherwise the result is null.
   */
  private static ZoneDevice mergeZoneFrom(ZoneDevice existingZone, ZoneDevice target) {
    GroupMember zoneDevice = null;
    for (Object member : (Iterable) target.zoneMembers) {
      String guid = ((GroupMember) member).getGuid();
      if (guid != null && Intrinsics.areEqual(guid, existingZone.master.getGuid())) {
        zoneDevice = (GroupMember) member;
        break;
      }
    }

    if (zoneDevice != null) {
      existingZone.zoneLeader = target.master;
      List members = CollectionsKt.plus((Collection) CollectionsKt.minus((Iterable) target.zoneMembers, zoneDevice), existingZone);
      return new ZoneDevice(target.master, members);
    } else {
      return null;
    }
  }

  /**
   * Maps each bluetooth source to a member device. It returns null when the grouping flag is off
   * or there are no sources, and calculateZones treats null as an empty list.
   */
  private final List<GroupMember> createZoneDevices(ManagedDevice device, List<BluetoothSource> sourceDevices) {
    if (!ConnectionFlags.getProductGroupingFlag().getEnabled()) {
      return null;
    } else {
      Collection<BluetoothSource> sources = sourceDevices;
      if (sources != null && !sources.isEmpty()) {
        Collection<GroupMember> zoneDevices = new ArrayList<>();
        for (BluetoothSource source : sourceDevices) {
          GroupMember member = this.findOrCreateDeviceByAddress((Device) device, source);
          if (member != null) {
            zoneDevices.add(member);
          }
        }

        return (List) zoneDevices;
      } else {
        return null;
      }
    }
  }

  /**
   * Only the device that owns the group builds members from the zone info: each member guid except
   * its own is resolved to a device. Example: groupId D1 with members {D1, D2, D3}, for device D1,
   * gives members for D2 and D3. Any other device gets null.
   */
  private final List<GroupMember> createZoneGroupDevices(ManagedDevice device, DeviceGroup zoneInfo) {
    if (!Intrinsics.areEqual(zoneInfo.groupId, device.guid)) {
      return null;
    } else {
      Collection<String> memberGuids = new ArrayList<>();
      for (String guid : (Iterable<String>) zoneInfo.members.keySet()) {
        if (!Intrinsics.areEqual(guid, device.guid)) {
          memberGuids.add(guid);
        }
      }

      Collection<GroupMember> zoneDevices = new ArrayList<>();
      for (String guid : memberGuids) {
        GroupMember member = this.findOrCreateDeviceByGuid((Device) device, guid);
        if (member != null) {
          zoneDevices.add(member);
        }
      }

      return (List) zoneDevices;
    }
  }

  /**
   * Prefers a device already in the cache with the same guid. Otherwise it creates a new Device2
   * from the guid and the owning device, with the other fields at fixed values. Reuse keeps a
   * single object per known guid among zone members.
   */
  private final GroupMember findOrCreateDeviceByGuid(Device device, String guid) {
    Set keys = this.deviceZoneCalls.keySet();
    Intrinsics.checkExpressionValueIsNotNull(keys, "deviceZoneCalls.keys");
    ManagedDevice deviceCall = null;
    for (Object key : (Iterable) keys) {
      if (Intrinsics.areEqual(((ManagedDevice) key).guid, guid)) {
        deviceCall = (ManagedDevice) key;
        break;
      }
    }

    if (deviceCall != null) {
      // This changes a shared cached device, so the last zone that claims it decides its
      // controllableDevice.
      deviceCall.controllableDevice = device;
    }

    return (GroupMember) (deviceCall != null ? deviceCall : new Device2(null, guid, null, true, null, -1, 0, device));
  }

  /**
   * Matches the source's mac against every connection-detail address of each cached device. A
   * match reuses that device; otherwise a Device2 is built from the source's name, mac, product
   * lookups and device class.
   */
  private final GroupMember findOrCreateDeviceByAddress(Device device, BluetoothSource source) {
    boolean isFullySetUp = ProductLookup.isKnownProductId(source.boseProductId);
    int level = ProductLookup.getProductType(source.boseProductId);
    int calculatedLevel = ProductLookup.getVariantValue(level, source.productVariant);
    Set keys = this.deviceZoneCalls.keySet();
    Intrinsics.checkExpressionValueIsNotNull(keys, "deviceZoneCalls.keys");
    ManagedDevice deviceCall = null;
    for (Object key : (Iterable) keys) {
      boolean hasAddress = false;
      for (Object details : (Iterable) ((ManagedDevice) key).controllableDeviceInfo.getConnectionDetails()) {
        if (Intrinsics.areEqual(((ConnectionDetails) details).address, source.mac)) {
          hasAddress = true;
          break;
        }
      }

      if (hasAddress) {
        deviceCall = (ManagedDevice) key;
        break;
      }
    }

    if (deviceCall != null) {
      deviceCall.controllableDevice = device;
    }

    return (GroupMember) (deviceCall != null ? deviceCall :
        new Device2(
            source.name,
            null,
            source.mac,
            isFullySetUp,
            BluetoothDeviceClass.create(source.deviceClass),
            level,
            calculatedLevel,
            device));
  }

  /**
   * Removing while iterating the key set is allowed, because ConcurrentHashMap iterators are
   * weakly consistent and do not throw ConcurrentModificationException. Presence is tested with
   * List.contains, that is, by equals.
   */
  public static final void removeLostZones(ZoneManager zoneManager, List<ManagedDevice> sourceDevices) {
    for (ManagedDevice device : zoneManager.deviceZoneCalls.keySet()) {
      if (!sourceDevices.contains(device)) {
        ProductCommHolder.getProductComm().info(
                "Removing zone response for %s because it has been lost", device);
        zoneManager.deviceZoneCalls.remove(device);
      }
    }
  }

  public static final Observable getZoneInfo(ZoneManager zoneManager, final ManagedDevice device) {
    // distinctUntilChanged before the filter means a repeated 3 does not resend the request. With
    // the sequence 3, 1, 3, the second 3 makes switchMap abandon any pending first request. retry
    // resubscribes this request chain on every error.
    Observable zoneInfoObservable =
        device.signalStrength()
            .distinctUntilChanged(Functions.identity())
            .filter((Predicate) ConnectedStatusFilter.INSTANCE)
            .switchMap((Function)
                (new Function() {
                  @Override
                  public final Object apply(Object o2) {
                    Intrinsics.checkParameterIsNotNull((Integer) o2, "it");
                    return CommandExecutor.executeCommand((Device) device, (DeviceCommand) (new ZoneInfoRequest((byte) 0)))
                        .map((Function) (new Function() {
                          @Override
                          public final Object apply(Object o) {
                            DeviceOptional zoneInfo = (DeviceOptional) o;
                            Intrinsics.checkParameterIsNotNull(zoneInfo, "zoneInfo");
                            // An empty reply becomes an empty group owned by the device itself.
                            if (zoneInfo.isNull()) {
                              return createNoZone((GroupMember) device);
                            }
                            Object value = zoneInfo.get();
                            Intrinsics.checkExpressionValueIsNotNull(value, "zoneInfo.get()");
                            return (DeviceGroup) value;
                          }
                        }));
                  }
                }))
            .subscribeOn(Schedulers.io())
            .retry(Functions.alwaysTrue())
            .mergeWith((ObservableSource)
                device.observeCapability(new PairedDevicesRequest())
                    .map((Function) (new Function() {
                          @Override
                          public final Object apply(Object o2) {
                            DeviceOptional it = (DeviceOptional) o2;
                            Intrinsics.checkParameterIsNotNull(it, "it");
                            // Pushed updates with no value are mapped the same way as an empty
                            // reply.
                            DeviceGroup zoneInfo = (DeviceGroup) it.getValue();
                            return zoneInfo == null ? createNoZone((GroupMember) device) : zoneInfo;
                          }
                        })))
            .onErrorResumeNext((Function) (new Function() {
              // Only errors from the merged capability stream get here, since the chain above is
              // retried. Ending empty instead of failing keeps one device's error from terminating
              // combineLatest for all devices.
              @Override
              public final Object apply(Object o2) {
                Throwable e = (Throwable) o2;
                Intrinsics.checkParameterIsNotNull(e, "error");
                ProductCommHolder.getProductComm().error(e, "Unable to determine Zone for %s", device);
                return RxJavaPlugins.onAssembly(ObservableEmpty.INSTANCE);
              }
            }));
    Intrinsics.checkExpressionValueIsNotNull(zoneInfoObservable, "device.statusObservable\n\u2026ble.empty()\n            }");
    return zoneInfoObservable;
  }

  /**
   * The group id is the member's own guid and the member map is empty, so isZoneConnected always
   * rejects it.
   */
  public static final DeviceGroup createNoZone(GroupMember member) {
    return new DeviceGroup(member.getGuid(), MapsKt.emptyMap(), (byte) 0);
  }

  /**
   * Same shape as getZoneInfo, with two differences. The request is sent only while the status is
   * 3 and the device has feature 30221, and pushed updates come from BluetoothStatusRequest.
   */
  public static final Observable getBluetoothSourceStatus(final ManagedDevice device) {
    Observable statusObservable =
        device.signalStrength()
            .distinctUntilChanged(Functions.identity())
            .filter((Predicate) ((new Predicate() {
                  @Override
                  public final boolean test(Object it) {
                    Integer connectionStatus = (Integer) it;
                    Intrinsics.checkParameterIsNotNull(connectionStatus, "connectionStatus");
                    // hasFeature is checked on each status emission. A device without the feature
                    // gets no request from this chain and relies on the startWith seed and pushed
                    // updates.
                    return connectionStatus.intValue() == 3 && device.hasFeature(30221);
                  }
                })))
            .switchMap((Function)
                (new Function() {
                  @Override
                  public final Object apply(Object o2) {
                    Intrinsics.checkParameterIsNotNull((Integer) o2, "it");
                    return CommandExecutor.executeCommand((Device) device, (DeviceCommand) (new ResultTypeCommand((byte) 0)));
                  }
                }))
            .subscribeOn(Schedulers.io())
            .retry(Functions.alwaysTrue())
            .mergeWith((ObservableSource)
                device.observeCapability(new BluetoothStatusRequest()))
            .doOnNext((Consumer) (new Consumer() {
              @Override
              public final void accept(Object o2) {
                ResultType result = (ResultType) o2;
                ProductCommHolder.getProductComm().debug(
                        "Fetch/Notify bluetooth source status for %s is = %s", device.getName(), result.status);
              }
            }))
            .onErrorResumeNext((Function) (new Function() {
              @Override
              public final Object apply(Object o2) {
                Throwable e = (Throwable) o2;
                Intrinsics.checkParameterIsNotNull(e, "error");
                ProductCommHolder.getProductComm().error(e, "Unable to determine bluetooth source status for %s", device);
                return RxJavaPlugins.onAssembly(ObservableEmpty.INSTANCE);
              }
            }));
    Intrinsics.checkExpressionValueIsNotNull(statusObservable, "device.statusObservable\n\u2026ble.empty()\n            }");
    return statusObservable;
  }

  /**
   * Folds one snapshot of ZoneCalls into a list of plain devices and ZoneDevice entries. Each call
   * either adds its device alone, is skipped, or builds a zone from sources and group members and
   * then merges it with earlier zones that nest with it. The outcome depends on snapshot order,
   * because isNotInZones and merging only see entries added so far.
   */
  public static final List calculateZones(ZoneManager zoneManager, List zoneCalls) {
    List calculatedZones = (List) (new ArrayList());
    for (ZoneCall zoneCall : (List<ZoneCall>) zoneCalls) {
      ManagedDevice device = zoneCall.device;
      DeviceGroup zoneInfo = zoneCall.zoneInfo;
      List<BluetoothSource> sourceDevices = zoneCall.sourceDevices;
      // A device without zone or sources is listed on its own, unless a zone already contains it
      if (!isZoneConnected(zoneInfo, zoneCalls)) {
        Collection<BluetoothSource> sources = sourceDevices;
        // Example: device A with no zone and no sources is added alone, unless an earlier zone
        // already holds A. In that case it falls through and the next check skips it.
        if ((sources == null || sources.isEmpty()) && isNotInZones((Device) device, calculatedZones)) {
          calculatedZones.add(device);
          continue;
        }
      }

      // With no sources, only the owner of a connected zone goes on to build a zone. Other devices
      // reporting that zone, and devices without a connected zone, are skipped.
      if (sourceDevices.isEmpty()
          && (!isZoneConnected(zoneInfo, zoneCalls)
              || !Intrinsics.areEqual(zoneInfo.groupId, device.guid))) {
        continue;
      }

      // Null from either builder means no members of that kind.
      List zoneDevices = zoneManager.createZoneDevices(device, sourceDevices);
      if (zoneDevices == null) {
        zoneDevices = (List) CollectionsKt.emptyList();
      }

      List zoneDevicesFromGroups = zoneManager.createZoneGroupDevices(device, zoneInfo);
      if (zoneDevicesFromGroups == null) {
        zoneDevicesFromGroups = (List) CollectionsKt.emptyList();
      }

      // Bluetooth-source members come before group members in the zone's member list.
      List zoneMembers =
          CollectionsKt.plus((Collection) zoneDevices, (Iterable) zoneDevicesFromGroups);
      ZoneDevice zone = new ZoneDevice((Device) device, zoneMembers);

      // Merge with any previously calculated zone that contains this one or is contained by it
      for (Iterator iterator =
              ((Iterable)
                      CollectionsKt.filterIsInstance((Iterable) calculatedZones, ZoneDevice.class))
                  .iterator();
          iterator.hasNext(); ) {
        // Iterates a filtered copy, so removing from calculatedZones inside the loop does not
        // disturb the iteration.
        ZoneDevice previouslyAddedDevice = (ZoneDevice) iterator.next();
        // Tries nesting this zone inside the earlier one first, then the earlier one inside this
        // zone. Either success removes the earlier entry, and the merged zone is carried into
        // later iterations. Example: earlier X [A, B] and a new zone led by B with [C] give X [A,
        // zone B].
        ZoneDevice mergedZone = mergeZoneInto(previouslyAddedDevice, zone);
        if (mergedZone != null) {
          calculatedZones.remove(previouslyAddedDevice);
        } else {
          mergedZone = mergeZoneFrom(previouslyAddedDevice, zone);
          if (mergedZone == null) {
            continue;
          }
          calculatedZones.remove(previouslyAddedDevice);
        }
        zone = mergedZone;
      }

      // Drops earlier entries whose guid matches one of this zone's members as computed before
      // merging, so a device listed alone is not shown a second time.
      CollectionsKt.removeAll(
              calculatedZones,
              (Function1) (new GuidMatchPredicate(zoneMembers)));
      calculatedZones.add(zone);
    }

    CollectionsKt.sortWith(calculatedZones, (Comparator) DeviceNameComparator.INSTANCE);
    return calculatedZones;
  }

  /**
   * Static accessor that the anonymous functions in apply use to reach the cache.
   */
  public static final ConcurrentHashMap getDeviceZoneCalls(ZoneManager zoneManager) {
    return zoneManager.deviceZoneCalls;
  }
}
