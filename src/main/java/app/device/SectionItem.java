/*
 * A settings entry that shows a fixed section title and never triggers navigation.
 */
package app.device;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Item with own section and no action.
 */
public final class SectionItem implements SettingsItem {

    private final String sectionTitle;
    public final ObservableState<String> titleRelay;
    /**
     * Set to 1 and never changed here, so getViewType always returns 1.
     */
    private int revision;

    public SectionItem(String sectionTitle) {
        Intrinsics.checkParameterIsNotNull(sectionTitle, "sectionTitle");
        this.sectionTitle = sectionTitle;
        this.revision = 1;
        // Seeds the observable title state with the same string that getTitle returns.
        this.titleRelay = new ObservableState<>(sectionTitle);
    }

    @Override
    public final String getTitle() {
        return this.sectionTitle;
    }

    @Override
    public final int getViewType() {
        return this.revision;
    }

    @Override
    public final Observable<NavigationEvent> navigationEvents() {
        // Emits one NOTHING event and completes, so selecting the item leads nowhere.
        NavigationEvent navigationEvent = NavigationEvent.getNOTHING();
        Observable observable = Observable.just(navigationEvent);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just(NavigationEvent.NOTHING)");
        return observable;
    }
}
