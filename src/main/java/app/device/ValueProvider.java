/*
 * Exposes a value of type T both directly and as an Observable.
 */
package app.device;

import io.reactivex.Observable;

public interface ValueProvider<T> {

    T get();

    Observable<T> asObservable();
}
