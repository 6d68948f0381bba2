package app.device;

import io.reactivex.Observable;

/**
 * Supplies the LifecycleSubject that carries navigation UiEvent values to observers.
 */
public interface NavigationEventSource {
    Observable<UiEvent> getNavigationEvents();
}
