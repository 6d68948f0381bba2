/*
 * Publishes boolean values as integers on a subject: true becomes 1 and false becomes 0.
 */
package app.device;

import io.reactivex.subjects.PublishSubject;

public final class BooleanEventEmitter {
    public final PublishSubject<Integer> valueSubject = PublishSubject.create();

    public final void emitBoolean(boolean value) {
        valueSubject.onNext(value ? 1 : 0);
    }
}
