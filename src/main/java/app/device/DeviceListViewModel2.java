/*
 * View model whose title state starts empty and whose navigation events come from a PublishSubject
 * exposed as a plain Observable. Subscribers get only events sent after they subscribe; nothing is
 * replayed.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceListViewModel2 implements ViewModel {
    public final ObservableState<String> currentTitle = new ObservableState<>("");
    public final PublishSubject<NavigationEvent> navigationEvents;

    public DeviceListViewModel2() {
        PublishSubject<NavigationEvent> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.navigationEvents = subject;
    }

    @Override
    public final Observable<NavigationEvent> navigationEvents() {
        return (Observable) this.navigationEvents;
    }
}
