/*
 * Interface for types that expose an RxJava Observable of events of unspecified type.
 */
package app.device;

import io.reactivex.Observable;

public interface EventSource {
    Observable<?> getEvents();
}
