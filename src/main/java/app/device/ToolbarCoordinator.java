/*
 * Closes the ready-to-connect dialog on any navigation event from the toolbar view model. It looks
 * up the dialog by tag in the support fragment manager of the navigator's activity and dismisses
 * it if found. Errors are only logged. The toolbar view model is package-visible so that
 * ReadyToConnectDialog can set its title and icon and bind it.
 */
package app.device;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * A toolbar coordinator for the Bluetooth ready to connect dialog.
 *
 * <p/>
 *
 * The coordinator dismisses the ready to connect dialog when an event arrives.
 */
public final class ToolbarCoordinator extends BaseCoordinator {
    private final BaseBluetoothActivity activity;
    final ToolbarViewModel toolbarViewModel;
    private final ReadyToConnectNavigator navigator;

    public ToolbarCoordinator(BaseBluetoothActivity activity, ToolbarViewModel viewModel, ReadyToConnectNavigator navigator) {
        super(activity.activityLifecycle(), (ViewModel) viewModel);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        this.activity = activity;
        this.toolbarViewModel = viewModel;
        this.navigator = navigator;
    }

    @Override
    public void handleEvent(NavigationEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The fragment manager comes from the navigator's activity, not from the stored activity
        // field.
        FragmentManager fragmentManager = this.navigator.activity.getSupportFragmentManager();
        ReadyToConnectDialog.Companion companion = ReadyToConnectDialog.Companion;
        Fragment fragment = fragmentManager.findFragmentByTag(ReadyToConnectDialog.getFragmentTag());
        // A missing fragment, or a fragment of another type under the same tag, becomes null, and
        // the event is then ignored.
        ReadyToConnectDialog dialog = (ReadyToConnectDialog) (!(fragment instanceof ReadyToConnectDialog) ? null : fragment);
        if (dialog != null) {
            ((DialogFragment) dialog).dismiss();
        }
    }

    @Override
    public void onError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        AppLog.getLogger().error(error);
    }
}
