/*
 * A settings row with a title and an optional subtitle, whose navigation events come from a
 * PublishSubject it owns. Its only constructor leaves the primary and secondary actions, the
 * description and titleText null, so hasPrimaryAction and isClickable both return false.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsItemModel implements SettingsItem {
    private final String titleText;
    public final String description;
    /**
     * PublishSubject is hot: a subscriber to navigationEvents receives only events pushed after it
     * subscribes.
     */
    public final PublishSubject<NavigationEvent> events;
    public final NavigationEvent primaryAction;
    public final NavigationEvent secondaryAction;
    public final String subTitle;
    public final String title;
    public int viewType;

    private SettingsItemModel(String title, String subTitle) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.titleText = null;
        this.title = title;
        // The subtitle is not checked, so it may be null.
        this.subTitle = subTitle;
        this.primaryAction = null;
        this.secondaryAction = null;
        this.description = null;
        this.viewType = 2;
        PublishSubject<NavigationEvent> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "PublishSubject.create()");
        this.events = subject;
    }

    public SettingsItemModel(String str, String str2, byte b) {
        this(str, str2);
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
        return this.events;
    }

    public final boolean hasPrimaryAction() {
        return this.primaryAction != null;
    }

    /**
     * Clickability depends on the secondary action, not the primary one.
     */
    public final boolean isClickable() {
        return this.secondaryAction != null;
    }
}
