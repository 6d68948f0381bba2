/*
 * Turns a stream of active-device updates into a stream of zone events: creation, members added or
 * removed, and disbanding. The constructor debounces the input and pairs each device with the one
 * before it through scan and StateDeviceCombiner. For pairs that share a guid, it asks
 * computeGroupStateChange what changed. Changes that differ from the previous one are pushed into
 * a BehaviorSubject. groupStateChanges republishes that subject so that a GroupStateIdle marker
 * follows each real event once it is delivered. The subscription is made in the constructor, so
 * tracking starts as soon as the object exists.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;














public final class ActiveDeviceGroupTracker {
    public static final ActiveDeviceTrackerCompanion COMPANION = new ActiveDeviceTrackerCompanion((byte) 0);
    /**
     * Holds both real changes and GroupStateIdle markers; as a BehaviorSubject it hands its latest
     * value to each new subscriber.
     */
    private final BehaviorSubject<GroupStateChange> groupStateChangesSubject;
    /**
     * Public view of the subject. The idle marker comes from doAfterNext on this chain, not on the
     * subject, so only subscribers of this observable trigger it.
     */
    private final Observable<GroupStateChange> groupStateChanges;

    /**
     * Pair of consecutive active devices, the earlier in lastDevice and the current one in
     * newDevice. Either may be null, and the no-argument form is the scan seed.
     */
    static final class ActiveDeviceState {
        final Device lastDevice;
        final Device newDevice;

        public ActiveDeviceState(Device device, Device device2) {
            this.lastDevice = device;
            this.newDevice = device2;
        }

        public ActiveDeviceState() {
            this(null, null);
        }

        @Override
        public final boolean equals(Object obj) {
            // Value equality over both devices; two nulls count as equal.
            if (this != obj) {
                if (obj instanceof ActiveDeviceState) {
                    ActiveDeviceState aVar = (ActiveDeviceState) obj;
                    if (Intrinsics.areEqual(this.lastDevice, aVar.lastDevice) && Intrinsics.areEqual(this.newDevice, aVar.newDevice)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Combines the hashes as 31 * hash(lastDevice) + hash(newDevice), using 0 for null,
            // consistent with equals.
            Device device = this.lastDevice;
            int i = 0;
            int hashCode = (device != null ? device.hashCode() : 0) * 31;
            Device device2 = this.newDevice;
            if (device2 != null) {
                i = device2.hashCode();
            }
            return hashCode + i;
        }

        @Override
        public final String toString() {
            return "ActiveDeviceState(lastDevice=" + this.lastDevice + ", newDevice=" + this.newDevice + ")";
        }
    }

    public static final class ActiveDeviceTrackerCompanion {
        private ActiveDeviceTrackerCompanion() {
        }

        public ActiveDeviceTrackerCompanion(byte b) {
            this();
        }
    }

    /**
     * Builds both outputs and starts the subscription at once; activeDeviceChange must not be
     * null.
     */
    public ActiveDeviceGroupTracker(Observable<DeviceOptional<Device>> activeDeviceChange) {
        Intrinsics.checkParameterIsNotNull(activeDeviceChange, "activeDeviceChange");
        BehaviorSubject<GroupStateChange> xz = BehaviorSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(xz, "BehaviorSubject.create<GroupStateChangeInfo>()");
        this.groupStateChangesSubject = xz;
        // After every real change, the idle marker is emitted
        Consumer afterNext = new Consumer() {
            @Override
            public final void accept(Object obj) {
                // Skipping idle markers keeps the marker from re-triggering itself, because
                // pushing it into the subject delivers it to this same callback.
                if (!(obj instanceof GroupStateIdle)) {
                    ActiveDeviceGroupTracker.this.groupStateChangesSubject.onNext(GroupStateIdle.INSTANCE);
                }
            }
        };
        ObjectHelper.requireNonNull(afterNext, "onAfterNext is null");
        Observable wL = this.groupStateChangesSubject.doAfterNext(afterNext);
        Intrinsics.checkExpressionValueIsNotNull(wL, "groupingStateChangesSubj\u2026)\n            }\n        }");
        this.groupStateChanges = wL;
        // Debounce keeps only an update that is followed by 200 ms of quiet, so A, B, C arriving
        // within that window are seen as C alone. scan emits its seed first, which has no
        // lastDevice and yields nothing. switchMap turns each pair into zero or one change.
        // distinctUntilChanged suppresses a change equal to the previous one.
        // publish().autoConnect() shares one upstream connection, which the subscribe call below
        // opens.
        Observable wL2 = activeDeviceChange.debounce(200L, TimeUnit.MILLISECONDS).scan(new ActiveDeviceState(), (BiFunction) StateDeviceCombiner.INSTANCE).switchMap((Function) new Function() {
            @Override
            public final Object apply(Object obj) {
                ActiveDeviceState state = (ActiveDeviceState) obj;
                Intrinsics.checkParameterIsNotNull(state, "<name for destructuring parameter 0>");
                Device lastDevice = state.lastDevice;
                Device newDevice = state.newDevice;
                // Group changes are only looked for while the active device keeps its guid
                if (lastDevice != null && Intrinsics.areEqual(newDevice != null ? newDevice.getGuid() : null, lastDevice.getGuid())) {
                    // Arguments go in the order newDevice, lastDevice, so computeChange sees the
                    // current device first and the original second.
                    GroupStateChange change = ActiveDeviceGroupTracker.computeChange(newDevice, lastDevice);
                    if (change == null) {
                        return Observable.empty();
                    }
                    return Observable.just(change);
                }
                return Observable.empty();
            }
        }).distinctUntilChanged(Functions.identity()).publish().autoConnect();
        Consumer ccn3 = new Consumer() {
            @Override
            public final void accept(Object obj) {
                GroupStateChange groupStateChange = (GroupStateChange) obj;
                ActiveDeviceGroupTracker.this.groupStateChangesSubject.onNext(groupStateChange);
            }
        };
        // Errors go to a handler built from the product-communication object. Under Rx rules an
        // error ends this subscription, and after that no further changes reach the subject.
        Function1 errorHandler = new ErrorHandlerReference(ProductCommHolder.getProductComm());
        wL2.subscribe(ccn3, (Consumer) new FunctionConsumer2(errorHandler));
    }

    /**
     * Static accessor for the subject field.
     */
    public static final BehaviorSubject getGroupStateChangesSubject(ActiveDeviceGroupTracker tracker) {
        return tracker.groupStateChangesSubject;
    }

    /**
     * Entry point used by the pipeline; it returns exactly what computeGroupStateChange returns,
     * with the new device first and the original second.
     */
    public static final GroupStateChange computeChange(Device device, Device device2) {
        return computeGroupStateChange(device, device2);
    }

    /**
     * Classifies the step from the original device2 to the new device by whether each one is a
     * ZoneDevice. It returns null when nothing reportable happened, and the pipeline turns null
     * into an empty emission.
     */
    private static GroupStateChange computeGroupStateChange(Device device, Device device2) {
        ProductCommHolder.getProductComm().info("newDevice=%s originalDevice=%s", device, device2);
        boolean z = device instanceof ZoneDevice;
        if (z && !(device2 instanceof ZoneDevice)) {
            ZoneDevice zoneDevice2 = (ZoneDevice) device;
            ProductCommHolder.getProductComm().info("New zone created for %s", zoneDevice2);
            String name = zoneDevice2.master.getName();
            String guid = zoneDevice2.getGuid();
            Iterable<GroupMember> flattenMembers = zoneDevice2.flattenMembers();
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(flattenMembers, 10));
            // Each member is shown by its name, falling back to its MAC address and then to an
            // empty string; every member list in this class uses the same rule.
            for (GroupMember groupMember : flattenMembers) {
                String memberName = groupMember.getName();
                if (memberName == null) {
                    memberName = groupMember.getMacAddress();
                }
                if (memberName == null) {
                    memberName = "";
                }
                arrayList.add(memberName);
            }
            return new ZoneCreated(name, guid, (List) arrayList, zoneDevice2);
        }
        // Both devices are zones, so the result depends on member counts; see
        // computeMembershipChange.
        if (z && (device2 instanceof ZoneDevice)) {
            return computeMembershipChange((ZoneDevice) device, (ZoneDevice) device2);
        }
        // A zone became a plain device: the original zone's group type picks which disband event
        // is built. A null new device never enters this branch.
        if (device != null && !z && (device2 instanceof ZoneDevice)) {
            ZoneDevice zoneDevice = (ZoneDevice) device2;
            if (zoneDevice.getGroupType() == 3) {
                return createBluetoothZoneDisbanded(zoneDevice);
            }
            if (zoneDevice.getGroupType() == 4) {
                return createZoneDisbandedDetails(zoneDevice);
            }
            if (zoneDevice.getGroupType() == 2) {
                return createZoneDisbandedSummary(zoneDevice);
            }
            // Any other group type is only logged and falls through to null, so no event is
            // emitted.
            ProductCommHolder.getProductComm().warn("Original device is disbanded, but groupType is " + zoneDevice.getGroupType());
        }
        return null;
    }

    /**
     * Compares the original zone2 with the new zone by member count alone. The original's members
     * are filtered to those with a guid or a MAC, then keyed by guid, else MAC, so duplicates
     * collapse; the new zone's members are counted raw. More original members means removal, fewer
     * means addition, and equal counts give null even if members were swapped. Example: original
     * A, B, C with guids and new A, B give 3 > 2, so ZoneMembersRemoved lists C.
     */
    private static GroupStateChange computeMembershipChange(ZoneDevice zoneDevice, ZoneDevice zoneDevice2) {
        String guid = zoneDevice2.master.getGuid();
        Iterable flattenMembers = zoneDevice2.flattenMembers();
        Collection arrayList = new ArrayList();
        for (Object next : flattenMembers) {
            GroupMember groupMember = (GroupMember) next;
            // Members with neither guid nor MAC are dropped here, which is why the key step below
            // expects a MAC whenever the guid is null.
            if (groupMember.getGuid() != null || groupMember.getMacAddress() != null) {
                arrayList.add(next);
            }
        }
        Iterable<GroupMember> iterable = (List) arrayList;
        // Capacity is derived from the member count, with a floor of 16; the values are empty
        // strings because only the key set is read.
        Map linkedHashMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(iterable, 10)), 16));
        for (GroupMember groupMember2 : iterable) {
            Pair pair;
            String guid2 = groupMember2.getGuid();
            if (guid2 == null) {
                guid2 = groupMember2.getMacAddress();
                if (guid2 == null) {
                    Intrinsics.throwNpe();
                }
            }
            pair = TuplesKt.to(guid2, "");
            linkedHashMap.put(pair.getFirst(), pair.getSecond());
        }
        // Size of the key set of a DeviceGroup built over those keys, so members sharing a key
        // count once.
        int size = new DeviceGroup(guid, linkedHashMap, (byte) 0).members.keySet().size();
        // The new zone is counted without filtering or deduplication.
        int size1 = zoneDevice.flattenMembers().size();
        String name;
        GroupStateChange zoneMembersRemoved;
        if (size > size1) {
            ProductCommHolder.getProductComm().info("Members removed from zone %s. New zone is %s", zoneDevice2, zoneDevice);
            name = zoneDevice.master.getName();
            String guid3 = zoneDevice.master.getGuid();
            // Kotlin minus keeps the original members that are not equal to any member of the new
            // zone, so the list depends on GroupMember equality. The event carries the new zone's
            // master name and guid.
            Iterable<GroupMember> removed = CollectionsKt.minus((Iterable) zoneDevice2.flattenMembers(), (Iterable) zoneDevice.flattenMembers());
            Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(removed, 10));
            for (GroupMember groupMember22 : removed) {
                String memberName = groupMember22.getName();
                if (memberName == null) {
                    memberName = groupMember22.getMacAddress();
                }
                if (memberName == null) {
                    memberName = "";
                }
                arrayList2.add(memberName);
            }
            zoneMembersRemoved = new ZoneMembersRemoved(name, guid3, (List) arrayList2);
        } else if (size < size1) {
            ProductCommHolder.getProductComm().info("Members added to zone %s. New zone is %s", zoneDevice2, zoneDevice);
            name = zoneDevice.master.getName();
            String guid4 = zoneDevice.master.getGuid();
            // Mirror of the removal case: members of the new zone that are not found in the
            // original.
            Iterable added = CollectionsKt.minus((Iterable) zoneDevice.flattenMembers(), (Iterable) zoneDevice2.flattenMembers());
            Collection arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(added, 10));
            Iterator it = added.iterator();
            while (it.hasNext()) {
                GroupMember groupMember3 = (GroupMember) it.next();
                String memberName = groupMember3.getName();
                if (memberName == null) {
                    memberName = groupMember3.getMacAddress();
                }
                if (memberName == null) {
                    memberName = "";
                }
                arrayList3.add(memberName);
            }
            zoneMembersRemoved = new ZoneMembersAdded(name, guid4, (List) arrayList3);
        } else {
            // Equal counts report nothing.
            zoneMembersRemoved = null;
        }
        return zoneMembersRemoved;
    }

    /**
     * Event for group type 3: member names plus the whole zone, without master name or guid.
     */
    private static GroupStateChange createBluetoothZoneDisbanded(ZoneDevice zoneDevice) {
        ProductCommHolder.getProductComm().info("Bluetooth zone disbanded %s", zoneDevice);
        Iterable<GroupMember> flattenMembers = zoneDevice.flattenMembers();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(flattenMembers, 10));
        for (GroupMember groupMember : flattenMembers) {
            String memberName = groupMember.getName();
            if (memberName == null) {
                memberName = groupMember.getMacAddress();
            }
            if (memberName == null) {
                memberName = "";
            }
            arrayList.add(memberName);
        }
        return new BluetoothZoneDisbanded((List) arrayList, zoneDevice);
    }

    /**
     * Event for group type 4: master name and guid, member names, and the zone itself.
     */
    private static GroupStateChange createZoneDisbandedDetails(ZoneDevice zoneDevice) {
        ProductCommHolder.getProductComm().info("Zone disbanded %s", zoneDevice);
        String name2 = zoneDevice.master.getName();
        String guid2 = zoneDevice.master.getGuid();
        Iterable<GroupMember> flattenMembers2 = zoneDevice.flattenMembers();
        Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(flattenMembers2, 10));
        for (GroupMember groupMember2 : flattenMembers2) {
            String memberName = groupMember2.getName();
            if (memberName == null) {
                memberName = groupMember2.getMacAddress();
            }
            if (memberName == null) {
                memberName = "";
            }
            arrayList2.add(memberName);
        }
        return new ZoneDisbandedDetails(name2, guid2, (List) arrayList2, zoneDevice);
    }

    /**
     * Event for group type 2: master name, guid and member names, without the zone object.
     */
    private static GroupStateChange createZoneDisbandedSummary(ZoneDevice zoneDevice) {
        ProductCommHolder.getProductComm().info("Zone disbanded %s", zoneDevice);
        String name3 = zoneDevice.master.getName();
        String guid3 = zoneDevice.master.getGuid();
        Iterable<GroupMember> flattenMembers3 = zoneDevice.flattenMembers();
        Collection arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(flattenMembers3, 10));
        for (GroupMember groupMember3 : flattenMembers3) {
            String memberName = groupMember3.getName();
            if (memberName == null) {
                memberName = groupMember3.getMacAddress();
            }
            if (memberName == null) {
                memberName = "";
            }
            arrayList3.add(memberName);
        }
        return new ZoneDisbandedSummary(name3, guid3, (List) arrayList3);
    }
}
