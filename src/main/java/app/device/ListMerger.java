/*
 * The combineLatest combiner. It flattens the latest device list of each source into one new
 * ArrayList, keeping source order.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ListMerger<T, R> implements Function<Object[], R> {
    public static final ListMerger INSTANCE = new ListMerger();

    ListMerger() {
    }

    @Override
    public final R apply(Object[] lists) {
        Intrinsics.checkNotNullParameter(lists, "lists");
        ArrayList arrayList = new ArrayList();
        Collection arrayList2 = new ArrayList();
        for (Object next : lists) {
            List list = (List) next;
            // Null entries are skipped, so [[a, b], null, [c]] yields [a, b, c].
            if (list != null) {
                arrayList2.add(list);
            }
        }
        for (List list : (List<List>) arrayList2) {
            arrayList.addAll((Collection) list);
        }
        return (R) arrayList;
    }
}
