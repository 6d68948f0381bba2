/*
 * Holds an empty-starting title state and a PublishSubject of navigation events, returned as an
 * Observable. Since nothing is replayed, events emitted before a subscriber attaches are not
 * delivered to it.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

public final class DevicesNavigator implements ViewModel {
    public final ObservableState<String> currentTitle = new ObservableState<>("");
    public final PublishSubject<NavigationEvent> navigationEvents;

    public DevicesNavigator() {
        PublishSubject<NavigationEvent> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.navigationEvents = subject;
    }

    @Override
    public final Observable<NavigationEvent> navigationEvents() {
        return (Observable) this.navigationEvents;
    }
}
