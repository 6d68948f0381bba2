/*
 * View model whose navigation events are exactly what gets pushed into its public events subject.
 * Only subscribers present at the moment of pushing receive an event. DEFAULT_EVENT is one shared
 * instance carrying result code 1000.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

public final class GlobalConnectionErrorViewModel implements ViewModel {
    public static final Companion Companion = new Companion();
    public static final NavigationEvent.ResultCodeEvent DEFAULT_EVENT;
    public final PublishSubject<NavigationEvent> events;

    public GlobalConnectionErrorViewModel() {
        PublishSubject subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.events = subject;
    }

    public final Observable<NavigationEvent> navigationEvents() {
        return this.events;
    }

    static {
        DEFAULT_EVENT = new NavigationEvent.ResultCodeEvent(1000);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
