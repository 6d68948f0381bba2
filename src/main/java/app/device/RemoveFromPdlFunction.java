/*
 * Given the connected device, builds one removal Completable per MAC in the list and merges them
 * so they run together. It then turns the merged completion into a Single that emits Unit. The
 * Single succeeds only when every removal succeeds, and the first error fails it.
 */
package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.utils.ByteUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import hu.akarnokd.rxjava.interop.RxJavaInterop;
import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import kotlin.collections.CollectionsKt;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableMergeIterable;
import io.reactivex.internal.operators.completable.CompletableToSingle;
import kotlin.jvm.internal.Intrinsics;

final class RemoveFromPdlFunction<T, R> implements Function {

    final List deviceToRemoveMacs;

    RemoveFromPdlFunction(final List deviceToRemoveMacs) {
        this.deviceToRemoveMacs = deviceToRemoveMacs;
    }

    @Override
    public final Object apply(final Object o) {
        final ConnectedBoseDevice connectedDevice = (ConnectedBoseDevice) o;
        Intrinsics.checkParameterIsNotNull(connectedDevice, "connectedDevice");
        ProductCommHolder.getProductComm().debug("Removing bluetooth devices %p from product %s", new Object[]{this.deviceToRemoveMacs, connectedDevice});
        final Iterable macs = deviceToRemoveMacs;
        // The initial capacity is the list's size, because collectionSizeOrDefault falls back to
        // 10 only for inputs that are not collections.
        final Collection completables = new ArrayList(CollectionsKt.collectionSizeOrDefault(macs, 10));
        final Collection destination = completables;
        for (final Object item : macs) {
            Completable completable;
            final String mac = (String) item;
            // An empty MAC yields an already-failed Completable and no device call, so one empty
            // entry fails the whole removal. Example: for [mac1, "", mac3], the merge sees an
            // error from the second source, and the Single fails with IllegalArgumentException.
            if (((CharSequence) mac).length() == 0) {
                completable = Single.error((Throwable) new IllegalArgumentException("Device with an empty MAC address cannot be removed from PDL")).toCompletable();
            } else {
                // Each removal runs on the io scheduler. It logs its returned bytes through
                // RemovedFromPdlLogger before toCompletable drops the value.
                completable = RxJavaInterop.toV2Single(connectedDevice.getBmap().removeDeviceByMacAddress(ByteUtils.convertHexToBytes(mac))).subscribeOn(Schedulers.io()).doOnSuccess(RemovedFromPdlLogger.INSTANCE).toCompletable();
            }
            destination.add(completable);
        }
        final Iterable sources = completables;
        ObjectHelper.requireNonNull(sources, "sources is null");
        // The merged Completable completes once every source completes, and errors on the first
        // failure.
        final Completable merged = RxJavaPlugins.onAssembly(new CompletableMergeIterable(sources));
        final Callable completionValue = EmptyCompletion.INSTANCE;
        ObjectHelper.requireNonNull(completionValue, "completionValueSupplier is null");
        // The EmptyCompletion supplier, not the null fixed value, provides the Unit emitted on
        // completion.
        return RxJavaPlugins.onAssembly(new CompletableToSingle<>(merged, completionValue, null));
    }
}
