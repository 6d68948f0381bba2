/*
 * Device-name toolbar whose title text comes from a TitleFormatter and whose navigation icon is
 * fixed at construction. Any menu-item click emits the shared done event, with result code 1000,
 * on the inherited subject.
 */
package app.device;

import android.view.MenuItem;
import kotlin.jvm.internal.Intrinsics;

public final class ProductNameToolbarViewModel extends DeviceNameToolbarViewModel {
    public static final Companion Companion = new Companion();
    private static final NavigationEvent.ResultCodeEvent DONE_EVENT;
    public final boolean useEmptyNavigationIcon;
    private final TitleFormatter namingResources;

    public ProductNameToolbarViewModel(boolean useEmptyNavigationIcon, DeviceManager2 deviceManager, LatestUpdatesRepository productNameManager, TitleFormatter productNamingResources) {
        super(deviceManager, productNameManager);
        Intrinsics.checkParameterIsNotNull(deviceManager, "deviceManager");
        Intrinsics.checkParameterIsNotNull(productNameManager, "productNameManager");
        Intrinsics.checkParameterIsNotNull(productNamingResources, "productNamingResources");
        this.useEmptyNavigationIcon = useEmptyNavigationIcon;
        this.namingResources = productNamingResources;
        // true gives an empty icon and false an up arrow; nothing in this class changes the icon
        // afterwards.
        if (this.useEmptyNavigationIcon) {
            setNavigationIcon(ToolbarNavigationIcon.TOOLBAR_NAVIGATION_ICON_EMPTY);
        } else {
            setNavigationIcon(ToolbarNavigationIcon.TOOLBAR_NAVIGATION_ICON_UP_ARROW);
        }
    }

    public final void onMenuItemClicked(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "menuItem");
        // The menu item id is not checked, so every item produces the same event.
        events.onNext(DONE_EVENT);
    }

    public final String formatDeviceName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "name");
        // Overrides the base pass-through, so both title writes in start go through the formatter.
        return namingResources.formatTitle(name);
    }

    static {
        DONE_EVENT = new NavigationEvent.ResultCodeEvent(1000);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
