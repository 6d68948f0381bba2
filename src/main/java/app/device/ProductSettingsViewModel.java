/*
 * Toolbar view model for product settings. It shows the my-products navigation icon and answers
 * any menu item click by emitting one shared result-code event (1000) on the inherited events
 * stream.
 */
package app.device;

import android.view.MenuItem;
import kotlin.jvm.internal.Intrinsics;

public final class ProductSettingsViewModel extends DeviceNameToolbarViewModel {
    public static final Companion Companion;
    private static final NavigationEvent.ResultCodeEvent MY_PRODUCTS_ID;

    static {
        Companion companion = new Companion((byte) 0);
        Companion = companion;
        // Created once for the class, so every click emits the same instance.
        MY_PRODUCTS_ID = new NavigationEvent.ResultCodeEvent(1000);
    }

    public static final NavigationEvent.ResultCodeEvent getMyProductsId() {
        return MY_PRODUCTS_ID;
    }

    public ProductSettingsViewModel(DeviceManager2 deviceManager, LatestUpdatesRepository productNameManager) {
        super(deviceManager, productNameManager);
        Intrinsics.checkParameterIsNotNull(deviceManager, "deviceManager");
        Intrinsics.checkParameterIsNotNull(productNameManager, "productNameManager");
        setNavigationIcon(ToolbarNavigationIcon.TOOLBAR_NAVIGATION_MY_PRODUCTS);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }

    @Override
    public final void onMenuItemClicked(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "menuItem");
        // The clicked item is not inspected; each item produces the same event.
        events.onNext(MY_PRODUCTS_ID);
    }
}
