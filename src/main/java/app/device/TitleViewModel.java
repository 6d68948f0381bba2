/*
 * Toolbar view model with edit, delete and close actions. Menu clicks and icon taps become fixed
 * result-code events on the inherited subject. Three boolean states expose which actions are
 * enabled; at the start only edit is on.
 */
package app.device;

import android.view.MenuItem;
import kotlin.jvm.internal.Intrinsics;

public final class TitleViewModel extends ToolbarViewModel {
    public static final Companion Companion = new Companion();
    private static final NavigationEvent.ResultCodeEvent EDIT_EVENT;
    private static final NavigationEvent.ResultCodeEvent DELETE_EVENT;
    private static final NavigationEvent.ResultCodeEvent CLOSE_EVENT;
    private static final NavigationEvent.ResultCodeEvent UP_EVENT;
    public final ObservableState<Boolean> editEnabled;
    public final ObservableState<Boolean> deleteEnabled;
    public final ObservableState<Boolean> closeEnabled;

    public TitleViewModel() {
        editEnabled = new ObservableState<>(Boolean.TRUE);
        deleteEnabled = new ObservableState<>(Boolean.FALSE);
        closeEnabled = new ObservableState<>(Boolean.FALSE);
    }

    public final void onMenuItemClicked(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "menuItem");
        int itemId = menuItem.getItemId();
        // Edit gives 1001 and delete gives 1002; any other item id emits nothing.
        if (itemId == ResourceIds2.Id.item_edit) {
            events.onNext(TitleViewModel.EDIT_EVENT);
        } else if (itemId == ResourceIds2.Id.item_delete) {
            events.onNext(TitleViewModel.DELETE_EVENT);
        }
    }

    public final void onNavigationIconChanged(ToolbarNavigationIcon navigationIcon) {
        Intrinsics.checkParameterIsNotNull(navigationIcon, "navigationIcon");
        // The up arrow emits 1004 and close emits 1003. The empty and my-products icons emit
        // nothing, whereas the base class emits its default event for every icon.
        switch (navigationIcon) {
            case TOOLBAR_NAVIGATION_ICON_UP_ARROW:
                events.onNext(TitleViewModel.UP_EVENT);
                return;
            case TOOLBAR_NAVIGATION_ICON_CLOSE:
                events.onNext(TitleViewModel.CLOSE_EVENT);
                return;
            default:
                return;
        }
    }

    /**
     * These getters return the very instances emitted above, so a received event can be matched by
     * reference.
     */
    public static final NavigationEvent.ResultCodeEvent getEditEvent() {
        return TitleViewModel.EDIT_EVENT;
    }

    public static final NavigationEvent.ResultCodeEvent getDeleteEvent() {
        return TitleViewModel.DELETE_EVENT;
    }

    public static final NavigationEvent.ResultCodeEvent getCloseEvent() {
        return TitleViewModel.CLOSE_EVENT;
    }


    static {
        // Each event is created once. Codes 1001 to 1004 differ from the 1000 and 2000 codes used
        // elsewhere in this package.
        EDIT_EVENT = new NavigationEvent.ResultCodeEvent(1001);
        DELETE_EVENT = new NavigationEvent.ResultCodeEvent(1002);
        CLOSE_EVENT = new NavigationEvent.ResultCodeEvent(1003);
        UP_EVENT = new NavigationEvent.ResultCodeEvent(1004);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
