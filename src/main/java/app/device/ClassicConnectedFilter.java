package app.device;

import io.reactivex.functions.Predicate;

/**
 * Lets through only true, so a disconnected report never triggers the switch.
 */
final class ClassicConnectedFilter<T> implements Predicate {

    public static final ClassicConnectedFilter INSTANCE = new ClassicConnectedFilter();

    @Override
    public final boolean test(Object o) {
        Boolean it = (Boolean) o;
        Preconditions.checkParameterIsNotNull(it, "isClassicallyConnected");
        return it.booleanValue();
    }
}
