/*
 * Toolbar view model backed by one subject. start returns it and navigationEvents delegates to
 * start, so a subclass that overrides start changes what a coordinator subscribes to. Any icon tap
 * emits the default event with code 2000; menu clicks do nothing here.
 */
package app.device;

import android.view.MenuItem;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.Intrinsics;

public class ToolbarViewModel extends NavigationEvents {
    protected final PublishSubject<NavigationEvent> events;

    public ToolbarViewModel() {
        PublishSubject subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<NavigationEvent>()");
        this.events = subject;
    }

    public Observable<NavigationEvent> start() {
        return this.events;
    }

    public Observable<NavigationEvent> navigationEvents() {
        return start();
    }

    public void onNavigationIconChanged(ToolbarNavigationIcon navigationIcon) {
        Intrinsics.checkParameterIsNotNull(navigationIcon, "navigationIcon");
        this.events.onNext(DEFAULT_EVENT);
    }

    public void onMenuItemClicked(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "menuItem");
    }
}
