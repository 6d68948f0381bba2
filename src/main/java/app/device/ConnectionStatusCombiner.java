/*
 * Reduces the latest statuses of all sessions to 3 when every one equals 3, and to 5 otherwise.
 * ConnectionStatusMapper creates one instance per connection list.
 */
package app.device;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import io.reactivex.functions.Function;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class ConnectionStatusCombiner<T, R> implements Function<Object[], R> {
    final List currentConnections;

    @Override
    @SuppressWarnings("unchecked")
    public final R apply(Object[] statusList) {
        Intrinsics.checkNotNullParameter(statusList, "statusList");
        List connections = this.currentConnections;
        Intrinsics.checkNotNullExpressionValue(connections, "currentConnections");
        CollectionsKt.first(connections);
        // Example: [3, 3] gives 3 and [3, 5] gives 5. frequency compares with equals, so an
        // element counts only if it equals Integer 3.
        return (R) Integer.valueOf(Collections.frequency(Arrays.asList(statusList), Integer.valueOf(3)) != statusList.length ? 5 : 3);
    }

    ConnectionStatusCombiner(List currentConnections) {
        this.currentConnections = currentConnections;
    }
}
