/*
 * Turns a connected device's reported function blocks into a list of Capability values, and
 * switches the device's notifications on once it is connected. onDeviceConnected runs
 * enableFunctionBlockNotifications and drops the device for Unit. loadCapabilities waits on the
 * device's relay for the block list and maps it through capabilitiesOf. Both read the same relay,
 * and neither calls openConnection.
 */
package app.device;

import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.enums.NotificationBitmask;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.apache.commons.lang3.ArrayUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Loads what a connected device can do. openConnection opens (or reuses) the link each time a
 * caller needs the device; the loader itself keeps no connection state.
 */
public final class CapabilityLoader {
    public final Function0<Single<ConnectedBoseDevice>> openConnection;

    public CapabilityLoader(Function0<? extends Single<ConnectedBoseDevice>> openConnection) {
        Intrinsics.checkParameterIsNotNull(openConnection, "openConnection");
        // The cast only narrows the wildcard type; the function is stored as given.
        this.openConnection = (Function0<Single<ConnectedBoseDevice>>) openConnection;
    }

    /** The last step of a connect: the device notifies its changes from then on. */
    public final Single<Unit> onDeviceConnected(ConnectedBoseDevice device) {
        // The device value is dropped: the Single emits Unit once notifications are on, or at once
        // when there were no blocks.
        return enableFunctionBlockNotifications(device).map(new Function<ConnectedBoseDevice, Unit>() {
            @Override
            public Unit apply(ConnectedBoseDevice connected) {
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Asks the device to notify on every function block it reported; the device is passed on. A
     * device that reported none yet is passed on at once.
     */
    public final Single<ConnectedBoseDevice> enableFunctionBlockNotifications(final ConnectedBoseDevice device) {
        Intrinsics.checkParameterIsNotNull(device, "device");
        // getValue reads the relay's current list without waiting, unlike loadCapabilities; a
        // relay that is still unfilled gives null, which counts as no blocks.
        BmapPacket.FUNCTION_BLOCK[] blocks = device.getFunctionBlocksBehaviorRelay().getValue();
        if (blocks == null || blocks.length == 0) {
            return Single.just(device);
        }
        // The library call returns an RxJava 1 source, converted here to an RxJava 2 Single so it
        // chains with map; an error from it fails the returned Single.
        return RxJavaInterop.toV2Single(device.getBmap().setNotificationByFunctionBlock(NotificationBitmask.ENABLE, blocks))
            .map(new Function<Object, ConnectedBoseDevice>() {
                @Override
                public ConnectedBoseDevice apply(Object result) {
                    ProductCommHolder.getProductComm().debug("Notifications enabled for %s", device.getDeviceName());
                    return device;
                }
            });
    }

    /**
     * The capabilities of the device over the given connection type, from the function blocks it
     * reported: info (product info), product name and standby timer (settings), paired sources: list, connect, disconnect, remove and
     * pairable mode (device management), the mixer's audio
     * functions (audio management), factory default (control), firmware update and authentication.
     */
    public final Single<List<Capability>> loadCapabilities(ConnectedBoseDevice device, int connectionType) {
        // Example: a relay that holds [] and then [SETTINGS] yields [SETTINGS], because empty
        // arrays are filtered out. A relay still empty after five seconds gives an empty array, so
        // only the factory-supplied features remain.
        Intrinsics.checkParameterIsNotNull(device, "device");
        // The list may reach the relay just after the link opens: wait for it, 5 s at most.
        return device.getFunctionBlocksBehaviorRelay().filter(blocks -> blocks.length > 0).firstOrError()
                .timeout(5, TimeUnit.SECONDS, Single.just(new BmapPacket.FUNCTION_BLOCK[0]))
                .map(blocks -> capabilitiesOf(device, connectionType, blocks));
    }

    /**
     * Each block present adds its fixed types in the order of the checks below, not in the
     * device's block order. A missing block adds nothing, and no fixed type appears twice.
     */
    private static List<Capability> capabilitiesOf(ConnectedBoseDevice device, int connectionType, BmapPacket.FUNCTION_BLOCK[] blocks) {
        List<Capability> capabilities = new ArrayList<>();
        if (ArrayUtils.contains(blocks, BmapPacket.FUNCTION_BLOCK.PRODUCT_INFO)) {
            addAll(capabilities, 30208);
        }
        if (ArrayUtils.contains(blocks, BmapPacket.FUNCTION_BLOCK.SETTINGS)) {
            addAll(capabilities, 30510, 30503, 30504);
        }
        if (ArrayUtils.contains(blocks, BmapPacket.FUNCTION_BLOCK.DEVICE_MANAGEMENT)) {
            addAll(capabilities, 30201, 30203, 30204, 30206, 30601, 30619);
        }
        if (ArrayUtils.contains(blocks, BmapPacket.FUNCTION_BLOCK.AUDIO_MANAGEMENT)) {
            addAll(capabilities, 30303, 30305, 31301, 31302, 31303, 31304);
        }
        if (ArrayUtils.contains(blocks, BmapPacket.FUNCTION_BLOCK.CONTROL)) {
            addAll(capabilities, 30903);
        }
        capabilities.addAll(SupportedFeatureFactory.createFeatures(connectionType, blocks));
        capabilities.addAll(SupportedFeatureFactory.authenticationFeatures(device));
        return capabilities;
    }

    /**
     * Every fixed type gets the same version, FeatureSet.getVersion1().
     */
    private static void addAll(List<Capability> capabilities, int... types) {
        for (int type : types) {
            capabilities.add(new VersionedCapability(type, FeatureSet.getVersion1()));
        }
    }
}
