/*
 * Predicate that is true for every LifecycleEvent except DESTROY. BaseBluetoothFragment.onAttach
 * passes its shared instance to takeUntil.
 */
package app.device;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

final class NotDestroyPredicate<T> implements Predicate<LifecycleEvent> {

    @NotNull
    public static final NotDestroyPredicate INSTANCE = new NotDestroyPredicate();

    @Override
    public final boolean test(LifecycleEvent it) {
        // A null event is rejected.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it != LifecycleEvent.DESTROY;
    }
}
