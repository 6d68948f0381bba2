/*
 * Filter used by ToneMatchViewModel.navigationEvents on the merged row event streams: it drops
 * events equal to NavigationEvent.getNOTHING() and passes all others.
 */
package app.device;

import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

final class NotDefaultPredicate<T> implements Predicate {
    public static final NotDefaultPredicate INSTANCE = new NotDefaultPredicate();

    NotDefaultPredicate() {
    }

    @Override
    public final boolean test(Object it) {
        NavigationEvent event = (NavigationEvent) it;
        Intrinsics.checkNotNullParameter(event, "it");
        return !Intrinsics.areEqual(event, NavigationEvent.getNOTHING());
    }
}
