/*
 * Rx predicate that lets a value through only when it is Boolean true; it keeps no state, so one
 * shared INSTANCE is provided.
 */
package app.device;

import io.reactivex.functions.Predicate;

public final class EnabledPredicate<T> implements Predicate {
    public static final EnabledPredicate INSTANCE = new EnabledPredicate();

    EnabledPredicate( ) {

    }


    @Override
    public boolean test(Object value) {
        Boolean it = (Boolean)value;
        return it;
    }
}
