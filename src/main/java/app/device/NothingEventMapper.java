/*
 * Stateless mapper, shared through INSTANCE, that null-checks each incoming Integer, discards it
 * and returns NavigationEvent NOTHING.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class NothingEventMapper implements Function {
    public static final NothingEventMapper INSTANCE = new NothingEventMapper();

    @Override
    public final Object apply(Object value) {
        Intrinsics.checkNotNullParameter((Integer) value, "it");
        NavigationEvent.Companion companion = NavigationEvent.Companion;
        return NavigationEvent.getNOTHING();
    }

}
