/*
 * A placeholder settings row with a null title and view type 1; its navigation stream emits the
 * NOTHING event once and completes.
 */
package app.device;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyItem implements SettingsItem {
    private final String title = null;
    private int viewType = 1;

    private EmptyItem() {
    }

    /**
     * Only public constructor; the byte argument is ignored.
     */
    public EmptyItem(byte b) {
        this();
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
