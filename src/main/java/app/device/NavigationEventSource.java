package app.device;

/**
 * Supplies the LifecycleSubject that carries navigation UiEvent values to observers.
 */
public interface NavigationEventSource {
    LifecycleSubject<UiEvent> getNavigationEvents();
}
