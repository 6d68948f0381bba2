/*
 * Keeps an analytics event's extra data as two parallel arrays and rejects a null array at
 * construction. toString prints the contents of both arrays rather than their identities.
 */
package app.device;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/** Extra data sent with an analytics event: names and the values at the same positions. */
public final class EventPayload {
    public final String[] names;
    public final Object[] values;

    public EventPayload(String[] names, Object[] values) {
        Intrinsics.checkParameterIsNotNull(names, "names");
        Intrinsics.checkParameterIsNotNull(values, "values");
        // The arrays are stored as given, not copied, so later writes by the caller show through
        // here.
        this.names = names;
        this.values = values;
    }

    @Override
    public String toString() {
        return "EventPayload(names=" + Arrays.toString(names) + ", values=" + Arrays.toString(values) + ")";
    }
}
