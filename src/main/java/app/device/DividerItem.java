/*
 * A divider row for the settings list: it has no title, reports view type 1, and keeps its
 * alignment in an observable state that defaults to SHORT_LEFT. Its navigation stream emits the
 * NOTHING event once and then completes.
 */
package app.device;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class DividerItem implements SettingsItem {
    private String title;
    private int viewType = 1;
    public final ObservableState<Alignment> alignment;

    public enum Alignment {
        FULL_LINE, SHORT_LEFT, SHORT_RIGHT
    }

    public DividerItem(Alignment alignment) {
        // The alignment must be non-null; the check reports it under the name type.
        Intrinsics.checkNotNullParameter(alignment, "type");
        this.alignment = new ObservableState<>(alignment);
    }

    public DividerItem() {
        this(Alignment.SHORT_LEFT);
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final Observable<NavigationEvent> navigationEvents() {
        NavigationEvent.Companion companion = NavigationEvent.Companion;
        Observable<NavigationEvent> events = Observable.just(NavigationEvent.getNOTHING());
        Intrinsics.checkNotNullExpressionValue(events, "Observable.just(NavigationEvent.NOTHING)");
        return events;
    }
}
