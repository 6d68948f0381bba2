/*
 * Backs the connection help screen. The constructor fills the given StepsAdapter with four step
 * string resources and refreshes it, and navigation events go out through a PublishSubject. The
 * back and help events are fixed result-code events built once in the static block, and
 * HelpPresenter compares incoming events with them to finish the activity or open the help web
 * page.
 */
package app.device;

import com.tellalin.pro.mix.R;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ConnectionHelpViewModel implements ViewModel {
    public static final Companion companion = new Companion((byte) 0);
    private static int eventIdSequence;
    public static final NavigationEvent.ResultCodeEvent backEvent;

    public static final NavigationEvent.ResultCodeEvent getBackEvent() {
        return backEvent;
    }

    public static final NavigationEvent.ResultCodeEvent helpEvent;

    public static final NavigationEvent.ResultCodeEvent getHelpEvent() {
        return helpEvent;
    }

    public final PublishSubject<NavigationEvent> events;

    public final StepsAdapter stepsAdapter;

    public ConnectionHelpViewModel(StepsAdapter stepsAdapter) {
        this.stepsAdapter=stepsAdapter;
        this.events = PublishSubject.create();
        StepsAdapter stepsAdapter1 = this.stepsAdapter;
        // The items are cleared and then refilled, so the adapter shows exactly these four steps
        // in order even if it held items before. notifyDataSetChanged must follow, or the list
        // would not redraw.
        List items = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.string.connection_help_step_1),Integer.valueOf(R.string.connection_help_step_2), Integer.valueOf(R.string.connection_help_step_3), Integer.valueOf(R.string.connection_help_step_4)});
        stepsAdapter1.items.clear();
        stepsAdapter1.items.addAll(items);
        stepsAdapter1.notifyDataSetChanged();
    }

    @Override
    public final Observable<NavigationEvent> navigationEvents() {
        PublishSubject<NavigationEvent> events = this.events;
        return (Observable) events;
    }

    static {
        // Numbering starts at 1000 and is pre-incremented, so backEvent gets 1001 and helpEvent
        // 1002. These are the same codes BondViewModel gives its close and onboarding events.
        eventIdSequence = 1000;
        backEvent = new NavigationEvent.ResultCodeEvent(++eventIdSequence);
        helpEvent = new NavigationEvent.ResultCodeEvent(++eventIdSequence);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion( byte marker) {
            this();
        }
    }

}
