/*
 * Handles navigation events from ConnectionHelpViewModel for the help screen; the activity
 * lifecycle and the view model are handed to BaseCoordinator. A help event opens WebViewActivity
 * with a title and a URL read from string resources. A back event finishes the activity, and any
 * other event goes to the base handler. Errors are only logged.
 */
package app.device;

import com.tellalin.honda.web.WebViewActivity;
import com.tellalin.pro.mix.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class HelpPresenter extends BaseCoordinator {
    private final HelpNavigator navigator;

    public final ConnectionHelpViewModel viewModel;

    public HelpPresenter(ConnectionHelpViewModel viewModel, HelpNavigator navigator) {
        super(navigator.activity.activityLifecycle(),  (ViewModel) viewModel);
        this.viewModel=viewModel;
        this.navigator=navigator;
    }

    @Override
    public final void handleEvent(NavigationEvent event) {
        ConnectionHelpViewModel.Companion companion = ConnectionHelpViewModel.companion;

        if (Intrinsics.areEqual(event, ConnectionHelpViewModel.getHelpEvent())) {
            HelpNavigator helpNavigator = this.navigator;
            Class pojoClass = WebViewActivity.class;
            KClass webViewActivity = Reflection.getOrCreateKotlinClass(pojoClass);
            // The variable named string holds the title from product_help, and urlTitle holds the
            // product_help_url resource; openWebPage receives them in that order.
            String string = this.navigator.activity.getResources().getString(R.string.product_help);

            String urlTitle = this.navigator.activity.getResources().getString(R.string.product_help_url);
            helpNavigator.openWebPage(webViewActivity, string, urlTitle);

        }else if (Intrinsics.areEqual(event, ConnectionHelpViewModel.getBackEvent())) {
            this.navigator.activity.finish();
        } else super.handleEvent(event);

    }

    @Override
    public final void onError(Throwable error) {
        AppLog.getLogger().error(error);
    }

}
