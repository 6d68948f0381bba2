/*
 * A switchMap function that turns the current list of finders into one stream of combined device
 * lists. It subscribes to every finder's listDevices and, each time any of them emits, passes the
 * latest list from each finder to ListMerger.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;
import io.reactivex.Flowable;
import io.reactivex.internal.operators.observable.ObservableCombineLatest;
import kotlin.jvm.internal.Intrinsics;

public final class FinderListCombiner<T, R> implements Function {
    public static final FinderListCombiner INSTANCE = new FinderListCombiner();

    FinderListCombiner() {
    }

    @Override
    public final Object apply(Object obj) {
        List<DeviceFinder> finders = (List) obj;
        Intrinsics.checkNotNullParameter(finders, "finders");
        Iterable iterable = finders;
        // Presized to the finder count, or to 10 if the iterable's size is unknown.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (DeviceFinder finder : (Iterable<DeviceFinder>) iterable) {
            arrayList.add(RxTransformers.assertNotOnMainThread(finder.listDevices()));
        }
        // With no finders the source list is empty, and combineLatest completes without emitting,
        // so no empty device list is produced. With finders, nothing is emitted until each one has
        // emitted at least once.
        Iterable sources = (Iterable) (List) arrayList;
        Function combiner = (Function) ListMerger.INSTANCE;
        // The queue size given to combineLatest is doubled, so the default of 128 becomes 256.
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.requireNonNull(sources, "sources is null");
        ObjectHelper.requireNonNull(combiner, "combiner is null");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        // Combines the latest device lists of all finders, delaying errors
        return RxJavaPlugins.onAssembly(new ObservableCombineLatest<>(null, sources, combiner, bufferSize << 1, true));
    }
}
