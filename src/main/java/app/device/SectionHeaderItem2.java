/*
 * A section header row in the settings list. It keeps its title both as a plain string and in an
 * observable state, reports view type 1, and emits the NOTHING navigation event once before
 * completing.
 */
package app.device;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class SectionHeaderItem2 implements SettingsItem {
    private final String title;
    private int viewType = 1;
    public final ObservableState<String> titleState;

    public SectionHeaderItem2(String sectionTitle) {
        // A null title fails here, before any field is set.
        Intrinsics.checkNotNullParameter(sectionTitle, "sectionTitle");
        this.title = sectionTitle;
        this.titleState = new ObservableState<>(this.title);
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }

    @Override
    public final Observable<NavigationEvent> navigationEvents() {
        NavigationEvent.Companion companion = NavigationEvent.Companion;
        Observable<NavigationEvent> events = Observable.just(NavigationEvent.getNOTHING());
        Intrinsics.checkNotNullExpressionValue(events, "Observable.just(NavigationEvent.NOTHING)");
        return events;
    }
}
