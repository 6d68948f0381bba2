/*
 * Turns the combined list of per-discovery DeviceOptionals into a list of the sessions that exist.
 * It drops the empty placeholders and keeps the input order, and an all-empty input yields an
 * empty list.
 */
package app.device;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class NonNullConnectionsFilter<T, R> implements Function<T, R> {
    public static final NonNullConnectionsFilter INSTANCE = new NonNullConnectionsFilter<>();

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        Intrinsics.checkParameterIsNotNull(list, "capableConnections");
        Iterable iterable = list;
        List list2 = new ArrayList();
        // Example: [empty, S1, empty, S2] becomes [S1, S2].
        for (DeviceOptional optional : (Iterable<DeviceOptional>) iterable) {
            DeviceSession capableConnection = (DeviceSession) optional.getValue();
            if (capableConnection != null) {
                list2.add(capableConnection);
            }
        }
        return (List) list2;
    }
}
