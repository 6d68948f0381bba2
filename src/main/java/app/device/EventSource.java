package app.device;

/**
 * Exposes a stream of lifecycle events.
 */
public interface EventSource {
    LifecycleSubject<?> getEvents();
}
