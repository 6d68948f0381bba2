/*
 * Coordinates product naming. The constructor subscribes to the view model's error subject for the
 * activity's lifetime, logging each failure and showing a failure message through the navigator.
 * Each navigation event either proceeds through the navigator or finishes the activity, depending
 * on the flag given at construction.
 */
package app.device;

import com.tellalin.pro.mix.R;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ProductNamingPresenter extends BaseCoordinator {
    /**
     * Fixed at construction: true sends every navigation event to proceed(), and false finishes
     * the activity.
     */
    private final boolean viewModelEnabled;
    public final ProductNamingPresenter2 viewModel;
    public final ProductNamingNavigator navigator;

    public ProductNamingPresenter(BaseBluetoothActivity activity, boolean viewModelEnabled2, ProductNamingPresenter2 viewModel2, ProductNamingNavigator navigator2) {
        super(activity.activityLifecycle(), viewModel2);
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(viewModel2, "viewModel");
        Intrinsics.checkParameterIsNotNull(navigator2, "navigator");
        this.viewModelEnabled = viewModelEnabled2;
        this.viewModel = viewModel2;
        this.navigator = navigator2;

        // Naming failures are logged and shown to the user for as long as the activity lives
        RxSchedulers.bindToLifecycle(this.viewModel.getErrorSubject(), activity.activityLifecycle()).subscribe(new Consumer<Throwable>() {
            // Each Throwable emitted as an item is logged and shown as a snackbar message. A
            // terminal error of the stream itself goes to NamingErrorHandler instead.
            @Override
            public final void accept(Throwable e) {
                ErrorLogger logger = AppLog.getLogger();
                Intrinsics.checkExpressionValueIsNotNull(e, "it");
                logger.error(e, "Naming Failed");
                ProductNamingNavigator productNamingNavigator = ProductNamingPresenter.this.navigator;
                String string = productNamingNavigator.activity.getString(R.string.setup_naming_failed_error);
                Intrinsics.checkExpressionValueIsNotNull(string, "activity.getString(R.str…etup_naming_failed_error)");
                productNamingNavigator.showError(string);
            }
        }, NamingErrorHandler.INSTANCE);
    }

    @Override
    public final void onError(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "error");
        AppLog.getLogger().error(th, "Product Naming onError");
    }

    @Override
    public final void handleEvent(NavigationEvent uiEvent) {
        Intrinsics.checkParameterIsNotNull(uiEvent, "event");
        ProductNamingNavigator productNamingNavigator = this.navigator;
        // Both branches return without calling super.handleEvent, and the event's kind is never
        // inspected.
        if (this.viewModelEnabled) {
            productNamingNavigator.proceed();
            return;
        }
        productNamingNavigator.activity.finish();
    }

}
