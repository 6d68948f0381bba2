/*
 * Base toolbar view model holding an observable title and navigation icon; subclasses decide what
 * a menu click or an icon tap means. navigationIconClicked passes the icon shown at that moment to
 * onNavigationIconChanged. DEFAULT_EVENT carries result code 2000.
 */
package app.device;

import android.view.MenuItem;
import kotlin.jvm.internal.Intrinsics;

public abstract class NavigationEvents implements ViewModel {
    public static final Companion Companion = new Companion();
    static final NavigationEvent.ResultCodeEvent DEFAULT_EVENT;
    public final ObservableState<ToolbarNavigationIcon> navigationIcon;
    public final ObservableState<String> title;

    public abstract void onMenuItemClicked(MenuItem menuItem);

    public abstract void onNavigationIconChanged(ToolbarNavigationIcon toolbarNavigationIcon);

    public static final NavigationEvent.ResultCodeEvent getDefaultEvent() {
        return NavigationEvents.DEFAULT_EVENT;
    }

    public static final class Companion {
        private Companion() {
        }
    }

    static {
        DEFAULT_EVENT = new NavigationEvent.ResultCodeEvent(2000);
    }

    public NavigationEvents() {
        title = new ObservableState<>("");
        // The title starts as "" and the icon starts empty until a setter or a subclass changes
        // them.
        navigationIcon = new ObservableState<>(ToolbarNavigationIcon.TOOLBAR_NAVIGATION_ICON_EMPTY);
    }

    public final void
    setNavigationIcon(ToolbarNavigationIcon navigationIcon) {
        Intrinsics.checkParameterIsNotNull(navigationIcon, "navigationIcon");
        this.navigationIcon.set(navigationIcon);
    }

    public final void setTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.title.set(title);
    }

    public static void navigationIconClicked(NavigationEvents viewModel) {
        // The icon is read at tap time, so changing navigationIcon before a tap changes which
        // handler branch runs.
        viewModel.onNavigationIconChanged(viewModel.navigationIcon.get());
    }

}
