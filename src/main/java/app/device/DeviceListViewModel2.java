package app.device;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

/**
 * Events reach subscribers only when callers push them into navigationEvents. The title starts
 * empty.
 */
public final class DeviceListViewModel2 implements ViewModel {
    public final ObservableState<String> currentTitle = new ObservableState<>("");
    public final PublishSubject<UiEvent> navigationEvents;

    public DeviceListViewModel2() {
        PublishSubject<UiEvent> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.navigationEvents = subject;
    }

    @Override
    public final Observable<UiEvent> getNavigationEvents() {
        return (Observable) this.navigationEvents;
    }
}
