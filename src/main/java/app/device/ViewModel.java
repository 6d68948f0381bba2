/*
 * Contract each screen model implements so its coordinator can subscribe to its navigation stream.
 */
package app.device;

import io.reactivex.Observable;

/**
 * A screen's (or list item's) view model: the navigation events that its coordinator handles.
 */
public interface ViewModel {
    Observable<NavigationEvent> navigationEvents();
}
