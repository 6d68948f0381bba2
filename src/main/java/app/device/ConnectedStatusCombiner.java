/*
 * Reduces the latest statuses from combineLatest to one value: 3 if any status equals 3, otherwise
 * 5.
 */
package app.device;

import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class ConnectedStatusCombiner<T, R> implements Function<Object[], R> {
    public static final ConnectedStatusCombiner INSTANCE = new ConnectedStatusCombiner<>();

    @Override
    @SuppressWarnings("unchecked")
    public final R apply(Object[] statusList) {
        Intrinsics.checkNotNullParameter(statusList, "statusList");
        Collection statuses = (Collection) new ArrayList<>(statusList.length);
        for (Object status : statusList) {
            statuses.add(status);
        }
        // Example: [5, 3, 5] gives 3 and [5, 5] gives 5. contains compares with equals, so only an
        // element equal to Integer 3 matches.
        return (R) Integer.valueOf(!((List) statuses).contains(Integer.valueOf(3)) ? 5 : 3);
    }
}
