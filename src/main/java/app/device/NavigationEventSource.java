package app.device;

import io.reactivex.Observable;

/**
 * Supplies the LifecycleSubject that carries navigation NavigationEvent values to observers.
 */
public interface NavigationEventSource {
    Observable<NavigationEvent> getNavigationEvents();
}
