package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Combines the device lists of all finders into one list per emission.
 */
public final class FinderListCombiner<T, R> implements Function2 {
    public static final FinderListCombiner INSTANCE = new FinderListCombiner();

    FinderListCombiner() {
    }

    @Override
    public final Object apply(Object obj) {
        List<DeviceFinder> finders = (List) obj;
        Preconditions.checkParameterNotNull(finders, "finders");
        Iterable iterable = finders;
        // Uses the source size as the initial capacity, or 10 when the size is not known.
        Collection arrayList = new ArrayList(CollectionUtils.sizeOrDefault(iterable, 10));
        for (DeviceFinder finder : (Iterable<DeviceFinder>) iterable) {
            arrayList.add(RxTransformers.assertNotOnMainThread(finder.listDevices()));
        }
        Iterable sources = (Iterable) (List) arrayList;
        Function2 combiner = (Function2) ListMerger.INSTANCE;
        int bufferSize = BufferSize.bufferSize();
        RxPreconditions.requireNonNull(sources, "sources is null");
        RxPreconditions.requireNonNull(combiner, "combiner is null");
        RxPreconditions.verifyPositive(bufferSize, "bufferSize");
        // Combines the latest device lists of all finders, delaying errors
        return RxHooks.onAssembly(new CombineLatestObservable<>(null, sources, combiner, bufferSize << 1, true));
    }
}
