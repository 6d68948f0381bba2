/*
 * Holds an onboarding flag and the static factories that build the product-naming view models and
 * presenter. The Dagger factories in this package call these static methods and supply the flag
 * themselves.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class ProductNamingModule {
    public static final ModuleBuilder Companion = new ModuleBuilder((byte) 0);
    /**
     * Set once per module instance. The static methods take the flag as a parameter and do not
     * read this field.
     */
    final boolean isOnboarding;

    public ProductNamingModule(boolean isOnboarding) {
        this.isOnboarding = isOnboarding;
    }

    /**
     * Checks each object argument and returns a new view model, so nothing is shared between
     * calls.
     */
    public static ProductNameToolbarViewModel provideViewModel(boolean isOnboarding, DeviceManager2 deviceManager, LatestUpdatesRepository productNameManager, TitleFormatter toolbarResources) {
        Intrinsics.checkParameterIsNotNull(deviceManager, "deviceManager");
        Intrinsics.checkParameterIsNotNull(productNameManager, "productNameManager");
        Intrinsics.checkParameterIsNotNull(toolbarResources, "toolbarResources");
        return new ProductNameToolbarViewModel(isOnboarding, deviceManager, productNameManager, toolbarResources);
    }

    public static ProductNamingPresenter2 provideProductNamingViewModel(boolean isOnboarding, DeviceManager2 deviceManager) {
        Intrinsics.checkParameterIsNotNull(deviceManager, "deviceManager");
        // The argument order flips here: the constructor takes the device manager first and the
        // flag second.
        return new ProductNamingPresenter2(deviceManager, isOnboarding);
    }

    public static ProductNamingPresenter providePresenter(BaseBluetoothActivity baseBluetoothActivity, ProductNamingPresenter2 productNamingViewModel, boolean isOnboarding, ProductNamingNavigator productNamingNavigator) {
        Intrinsics.checkParameterIsNotNull(baseBluetoothActivity, "activity");
        Intrinsics.checkParameterIsNotNull(productNamingViewModel, "viewModel");
        Intrinsics.checkParameterIsNotNull(productNamingNavigator, "navigator");
        // The flag goes second, after the activity. ProductNamingPresenter uses it to choose
        // between proceeding and finishing.
        return new ProductNamingPresenter(baseBluetoothActivity, isOnboarding, productNamingViewModel, productNamingNavigator);
    }

    public static final class ModuleBuilder {
        private ModuleBuilder() {
        }

        public ModuleBuilder(byte b) {
            this();
        }
    }
}
