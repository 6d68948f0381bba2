/*
 * Settings list item for a section header: it exposes a fixed title, directly and through
 * titleSubject, and a fixed view type.
 */
package app.device;

import io.reactivex.Observable;

public final class SectionHeaderItem implements SettingsItem {
    public final ObservableState<String> titleSubject;
    private final String sectionTitle;
    private int viewType;

    public SectionHeaderItem(String title) {
        this.sectionTitle = title;
        // Headers always report view type 1; nothing changes it after construction.
        viewType = 1;
        this.titleSubject = new ObservableState<>(this.sectionTitle);
    }

    @Override
    public final String getTitle() {
        return this.sectionTitle;
    }

    @Override
    public final int getViewType() {
        return this.viewType;
    }

    /**
     * A header has no navigation, so this emits NOTHING once and completes.
     */
    @Override
    public final Observable<NavigationEvent> navigationEvents() {
        NavigationEvent.Companion companion = NavigationEvent.Companion;
        Observable events = Observable.just(NavigationEvent.getNOTHING());
        return events;
    }
}
