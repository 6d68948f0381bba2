package app.device;

import io.reactivex.Observable;
import io.reactivex.subjects.Subject;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

/**
 * A NavigationViewModel class implements the ViewModel in order to employ in the MyProCoordinator
 * to emit NavigationEvent objects, one of which triggers the navigation to the MyProActivity.
 */
public final class NavigationViewModel implements ViewModel{
    public static final NavigationViewModel.Companion Companion = new NavigationViewModel.Companion((byte) 0);
    public final Subject eventSubject;
    /**
     * Event ids are handed out from 1000 upward, so the first id here is 1001.
     */
    private static int lastEventId = 1000;
    public static final NavigationEvent.ResultCodeEvent myProEventId = new NavigationEvent.ResultCodeEvent(++lastEventId);

    public NavigationViewModel() {
        // A subject with no replay: subscribers see only events emitted after they subscribe.
        Subject<NavigationEvent> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create()");
        eventSubject = (Subject)subject;
    }

    @Override
    public Observable<NavigationEvent> navigationEvents() {
        return (Observable)this.eventSubject;
    }

    public static NavigationEvent.ResultCodeEvent getMyProEventId() {
        return myProEventId;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
