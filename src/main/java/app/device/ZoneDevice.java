/*
 * A Device made of a master device and a list of group members. Nearly every Device call is
 * delegated to the master; the members matter only for equality, toString and the group type.
 * Equality uses the master's features, the member count and member containment, and hashCode uses
 * the same fields. The group type is computed lazily from the flattened members' connection flags
 * and then cached.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

public final class ZoneDevice implements Device {
    /**
     * Kotlin property metadata for the lazily delegated groupType.
     */
    static final KProperty[] $$delegatedProperties = {(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ZoneDevice.class), "groupType", "getGroupType()I"))};

    /**
     * Target of the delegated Device calls. Its features, connected value, streams and commands
     * stand for the whole zone.
     */
    public final Device master;
    /**
     * Nested ZoneDevice members are expanded by flattenMembers.
     */
    public final List<GroupMember> zoneMembers;
    /**
     * Read once at construction, so later changes to the master's firmware are not seen here.
     */
    private String firmwareVersion;

    public Device zoneLeader;

    @Override
    public final String getName() {
        return this.master.getName();
    }

    /**
     * Based on whether the features' device type is in the primary group, not on any live
     * connection state.
     */
    @Override
    public final boolean isConnected() {
        return new DeviceTypeGroups(this.features().deviceType).isInPrimaryGroup();
    }


    /**
     * Computed on the first getGroupType call and cached; later changes to member connection flags
     * do not update it.
     */
    private final Lazy groupType;

    public ZoneDevice(Device master, List<? extends GroupMember> zoneMembers) {
        class GroupTypeSupplier extends Lambda implements Function0 {
            GroupTypeSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return getZoneGroupType(ZoneDevice.this);
            }

        }


        Intrinsics.checkParameterIsNotNull(master, "master");
        Intrinsics.checkParameterIsNotNull(zoneMembers, "zoneMembers");
        this.master = master;
        this.zoneMembers = (List<GroupMember>) zoneMembers;
        this.firmwareVersion = this.master.getFirmwareVersion();

        this.groupType = LazyKt.lazy((Function0) new GroupTypeSupplier());
    }


    @Override
    public final String getGuid() {
        return this.master.getGuid();
    }

    /**
     * Reads only the latest cached value of connectedDevice. It returns the purchase options'
     * token, or null when the value, the details or the options are missing.
     */
    @Override
    @ToStringExclude
    public final String getMacAddress() {
        DeviceOptional<PurchaseDetails> connected = (DeviceOptional) this.connectedDevice().latestValue;
        if (connected != null) {
            PurchaseDetails purchaseDetails = connected.get();
            if (purchaseDetails != null) {
                PurchaseOptions options = purchaseDetails.options;
                if (options != null) {
                    return options.token;
                }
            }
        }
        return null;
    }

    @Override
    public final int getDeviceType() {
        return this.features().deviceType;
    }

    @Override
    public final int getProductId() {
        // Taken from the features' rssi, with 0 used when it is null.
        Integer secLevel = this.features().getRssi();
        return secLevel != null ? secLevel.intValue() : 0;
    }

    @Override
    public final String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    @Override
    public final ControllableDeviceInfoApi productInfo() {
        return this.master.productInfo();
    }

    @Override
    public final DeviceDiscovery features() {
        return this.master.features();
    }

    @Override
    public final ConnectedValue<DeviceOptional<PurchaseDetails>> connectedDevice() {
        return this.master.connectedDevice();
    }

    @Override
    public final Observable<Integer> signalStrength() {
        return this.master.signalStrength();
    }

    @Override
    public final Observable<Integer> batteryLevel() {
        return this.master.batteryLevel();
    }

    @Override
    public final Observable<List<Capability>> capabilities() {
        return this.master.capabilities();
    }

    @Override
    public final <T> Single<T> execute(DeviceCommand<T> command) {
        Intrinsics.checkParameterIsNotNull(command, "command");
        return this.master.execute(command);
    }

    @Override
    public final <T> Observable<T> observeCapability(ExecutorRequest<T> event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        return this.master.observeCapability(event);
    }

    /**
     * Opens only the master; no member is opened here.
     */
    @Override
    public final Single<Unit> open() {
        ProductCommHolder.getProductComm().info("Opening connection for zone %s with master %s", this.getName(), this.getGuid());
        return this.master.open();
    }

    /**
     * Example: members [a,b] and [b,a] with equal master features are equal, because the sizes
     * match and containment ignores order.
     */
    @Override
    public final boolean equals(Object other) {
        if (other != null) {
            if (other == (ZoneDevice) this) {
                return true;
            }
            if (other instanceof ZoneDevice) {
                ZoneDevice otherZone = (ZoneDevice) other;
                // The other zone's features() delegates to its own master, so the masters'
                // features are compared.
                EqualsBuilder equalsBuilder = new EqualsBuilder().append(this.master.features(), otherZone.features()).append(this.zoneMembers.size(), otherZone.zoneMembers.size());
                Intrinsics.checkExpressionValueIsNotNull(equalsBuilder, "EqualsBuilder()\n        \u2026, other.zoneMembers.size)");
                if (equalsBuilder.isEquals() && this.zoneMembers.containsAll((Collection) otherZone.zoneMembers)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the master features and the member count, which equals also compares, so the
        // result does not depend on member order.
        return new HashCodeBuilder(54563, 773).append(this.master.features()).append(this.zoneMembers.size()).toHashCode();
    }

    /**
     * Members equal to the master are left out, and the members field is written only when
     * something remains.
     */
    @Override
    public final String toString() {
        NonNullToStringStyle.Companion companion = NonNullToStringStyle.companion;
        ToStringStyle defaultStyle = (ToStringStyle) NonNullToStringStyle.getDefaultStyle();
        ToStringBuilder toStringBuilder = new ToStringBuilder((Object) this, defaultStyle).append("master", this.master);
        Iterable<GroupMember> members = (Iterable) this.zoneMembers;
        Collection collection = (Collection) new ArrayList();
        for (GroupMember member : members) {
            if (!Intrinsics.areEqual(member, this.master)) {
                collection.add(member);
            }
        }
        List membersWithoutMaster = (List) collection;
        if (!membersWithoutMaster.isEmpty()) {
            toStringBuilder.append("membersWithoutMaster", membersWithoutMaster);
        }
        String toString = toStringBuilder.toString();
        Intrinsics.checkExpressionValueIsNotNull(toString, "builder.toString()");
        return toString;
    }

    /**
     * Depth-first expansion of the member list. Example: [x, Z(master m, [y])] gives [x, m, y],
     * because a nested zone is replaced by its master followed by its flattened members. This
     * zone's own master is included only if it is listed as a member.
     */
    public final List<GroupMember> flattenMembers() {
        List members = new ArrayList();
        Iterator iterator = this.zoneMembers.iterator();
        while (iterator.hasNext()) {
            GroupMember next = (GroupMember) iterator.next();
            if (next instanceof ZoneDevice) {
                members.add(((ZoneDevice) next).master);
                members.addAll(((ZoneDevice) next).flattenMembers());
            } else {
                members.add(next);
            }
        }
        return members;
    }

    public static final int getZoneGroupType(ZoneDevice $this) {
        Iterable zoneDevices = $this.flattenMembers();
        Collection collection = (Collection) new ArrayList(CollectionsKt.collectionSizeOrDefault(zoneDevices, 10));
        boolean hasSlave = false;
        boolean hasMaster = false;
        Iterator iterator = zoneDevices.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // A connected member sets hasMaster and any other member sets hasSlave.
            if (((GroupMember) next).isConnected()) {
                hasMaster = true;
            } else {
                hasSlave = true;
            }
            collection.add(Unit.INSTANCE);
        }
        // Returns 2 when no flattened member is connected and 3 when all are. Mixed members, or an
        // empty list where neither flag is set, fall through to 4.
        if (hasSlave && !hasMaster) {
            return 2;
        }
        if (hasMaster && !hasSlave) {
            return 3;
        }
        return 4;
    }

    /**
     * The first call triggers the lazy computation; later calls return the cached value.
     */
    public final int getGroupType() {
        return ((Number) this.groupType.getValue()).intValue();
    }
}
