package app.device;

import com.tellalin.pro.mix.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Shows the four connection-help steps and exposes back and help events.
 */
public final class ConnectionHelpViewModel implements ViewModel {
    public static final Companion companion = new Companion((byte) 0);
    private static int eventIdSequence;
    public static final UiEvent.EventId backEvent;

    public static final UiEvent.EventId getBackEvent() {
        return backEvent;
    }

    public static final UiEvent.EventId helpEvent;

    public static final UiEvent.EventId getHelpEvent() {
        return helpEvent;
    }

    public final PublishSubject<UiEvent> events;

    public final StepsAdapter stepsAdapter;

    public ConnectionHelpViewModel(StepsAdapter stepsAdapter) {
        this.stepsAdapter=stepsAdapter;
        this.events = PublishSubject.create();
        StepsAdapter stepsAdapter1 = this.stepsAdapter;
        // Replaces the adapter contents with the four step string ids, then tells the list to
        // redraw.
        List items = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.string.connection_help_step_1),Integer.valueOf(R.string.connection_help_step_2), Integer.valueOf(R.string.connection_help_step_3), Integer.valueOf(R.string.connection_help_step_4)});
        stepsAdapter1.items.clear();
        stepsAdapter1.items.addAll(items);
        stepsAdapter1.notifyDataSetChanged();
    }

    @Override
    public final Observable<UiEvent> getEventStream() {
        PublishSubject<UiEvent> events = this.events;
        return (Observable) events;
    }

    static {
        eventIdSequence = 1000;
        backEvent = new UiEvent.EventId(++eventIdSequence);
        helpEvent = new UiEvent.EventId(++eventIdSequence);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion( byte marker) {
            this();
        }
    }

}
