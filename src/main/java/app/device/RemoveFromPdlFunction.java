package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.utils.ByteUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Removes every listed MAC from the device's PDL. Each removal is its own IO-scheduled request,
 * and all of them are merged into one Single of ChannelState.INSTANCE.
 */
final class RemoveFromPdlFunction<T, R> implements Function2 {

    final List deviceToRemoveMacs;

    RemoveFromPdlFunction(final List deviceToRemoveMacs) {
        this.deviceToRemoveMacs = deviceToRemoveMacs;
    }

    @Override
    public final Object apply(final Object o) {
        final ConnectedBoseDevice connectedDevice = (ConnectedBoseDevice) o;
        Preconditions.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        ProductCommHolder.getProductComm().debug("Removing bluetooth devices %p from product %s", new Object[]{this.deviceToRemoveMacs, connectedDevice});
        final Iterable macs = deviceToRemoveMacs;
        // Presized to the list's size. 10 is only the fallback when the size is not known.
        final Collection completables = new ArrayList(CollectionUtils.collectionSizeOrDefault(macs, 10));
        final Collection destination = completables;
        for (final Object item : macs) {
            CompletableCall completable;
            final String mac = (String) item;
            // An empty MAC becomes a failing entry rather than an exception here, so it fails the
            // merged result when subscribed, not when built.
            if (((CharSequence) mac).length() == 0) {
                completable = Call.error((Throwable) new IllegalArgumentException("Device with an empty MAC address cannot be removed from PDL")).toCompletable();
            } else {
                completable = SingleFromBmap.toSingle(connectedDevice.getBmap().removeDeviceByMacAddress(ByteUtils.convertHexToBytes(mac))).subscribeOn(SchedulerIo.io()).doOnSuccess(RemovedFromPdlLogger.INSTANCE).toCompletable();
            }
            destination.add(completable);
        }
        final Iterable sources = completables;
        NullChecks.requireNonNull(sources, "sources is null");
        // The merged result completes only after every entry completes, and fails if any entry
        // fails.
        final CompletableCall merged = AssemblyHooks.onCompletableAssembly(new IterableMergeCompletable(sources));
        final Callable completionValue = EmptyCompletion.INSTANCE;
        NullChecks.requireNonNull(completionValue, "completionValueSupplier is null");
        // Converts that completion into a Single emitting ChannelState.INSTANCE.
        return AssemblyHooks.onSingleAssembly(new SingleFromCompletable<>(merged, completionValue));
    }
}
