package app.device;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * A predicate which returns true if the supplied LifecycleEvent is a Destroy lifecycle event.
 */
final class DestroyPredicate<T> implements Predicate<LifecycleEvent> {

    @NotNull
    public static final DestroyPredicate INSTANCE = new DestroyPredicate();

    @Override
    public final boolean test(LifecycleEvent it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it == LifecycleEvent.DESTROY;
    }
}
