/*
 * Maps every emitted value to the single navigation event given at construction, discarding the
 * input.
 */
package app.device;

import io.reactivex.functions.Function;

final class NavigationEventMapper<T, R> implements Function<T, R> {
    final NavigationEvent event;

    @Override
    public final Object apply(Object input) {
        return event;
    }

    NavigationEventMapper(NavigationEvent event) {
        this.event = event;
    }
}
