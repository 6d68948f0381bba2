/*
 * Dialog fragment that shows one of two ready-to-connect layouts, chosen by the isThisDevice flag
 * kept in its arguments. onCreateView injects both coordinators, sets the toolbar title and close
 * icon, and binds the toolbar and ready view models to the chosen layout. onDismiss runs a
 * replaceable callback, which is a no-op by default, after the base dismissal. ToolbarCoordinator
 * finds the dialog by TAG in order to close it.
 */
package app.device;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tellalin.pro.mix.R;

import java.util.HashMap;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog showing the ready to connect message, either for this device or for another one.
 */
public final class ReadyToConnectDialog extends BaseDialogFragment {
    public static final ReadyToConnectDialog.Companion Companion = new ReadyToConnectDialog.Companion((byte) 0);
    /**
     * ToolbarCoordinator looks the dialog up by this tag, so the dialog must be shown under it to
     * be found.
     */
    private static final String TAG;

    static {
        String simpleName = ReadyToConnectDialog.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "ReadyToConnectDialog::class.java.simpleName");
        TAG = simpleName;
    }

    public static String getFragmentTag() {
        return TAG;
    }

    /**
     * Injected in onCreateView; its toolbar view model receives the title and the close icon.
     */
    public ToolbarCoordinator toolbarCoordinator;
    /**
     * Also injected in onCreateView; it supplies the view model bound as the ready view model.
     */
    public ReadyToConnectCoordinator coordinator;
    /**
     * Starts as DefaultDismissAction, so onDismiss can call it without a null check; the setter
     * rejects null.
     */
    private Function0<Unit> onDismissCallback;
    private HashMap viewCache;

    /**
     * No-argument constructor for fragment re-creation; the flag comes back with the saved
     * arguments.
     */
    public ReadyToConnectDialog() {
        // Defaults the flag to false. When the platform re-creates the fragment, it restores the
        // saved arguments, so the saved flag replaces this default.
        this(false);
    }
    /**
     * @param isThisDevice Flag to determine which information should be shown.
     */
    public ReadyToConnectDialog(boolean isThisDevice) {
        // The flag is kept in arguments rather than in a field so that it survives fragment
        // re-creation.
        Bundle arguments = new Bundle();
        arguments.putBoolean("isThisDevice", isThisDevice);
        setArguments(arguments);

        onDismissCallback = (Function0) DefaultDismissAction.INSTANCE;
    }

    /**
     * Sets the dismiss callback.
     *
     * @param onDismissCallback Callback.
     */
    public void setOnDismissCallback(Function0<Unit> onDismissCallback) {
        Intrinsics.checkNotNullParameter(onDismissCallback, "<set-?>");

        this.onDismissCallback = onDismissCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // getActivity returns null when the fragment is detached; in that case the throw below
        // happens before injection.
        BaseBluetoothActivity activity = (BaseBluetoothActivity) this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        // Must come before the coordinator fields are read; each field that is still unset makes
        // its check throw UninitializedPropertyAccessException.
        DaggerInjector.getActivityComponent(activity).injectFragment(this);
        View root;
        // requireArguments would throw without arguments, but both constructors set them. true
        // selects the this-device layout and false the other one; both branches set the same title
        // and icon and bind the same two view models.
        if (requireArguments().getBoolean("isThisDevice")) {
            ReadyToConnectThisDeviceBinding binding = (ReadyToConnectThisDeviceBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_ready_to_connect_this_device, container, false);
            ToolbarCoordinator toolbarCoordinator = this.toolbarCoordinator;
            if (toolbarCoordinator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toolbarCoordinator");
            }

            ToolbarViewModel toolbarViewModel = toolbarCoordinator.toolbarViewModel;
            String title = this.getString(R.string.bluetooth_ready_to_connect_primary_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.bluet…to_connect_primary_title)");
            // The title and icon are written to the shared toolbar view model each time a view is
            // created.
            toolbarViewModel.setTitle(title);
            toolbarViewModel.setNavigationIcon(ToolbarNavigationIcon.TOOLBAR_NAVIGATION_ICON_CLOSE);
            binding.setUiState(toolbarViewModel);
            ReadyToConnectCoordinator coordinator = this.coordinator;
            if (coordinator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coordinator");
            }

            binding.setReadyViewModel(coordinator.viewModel);
            Intrinsics.checkNotNullExpressionValue(binding, "binding");
            root = binding.getRoot();
        } else {
            // Same steps as the branch above, with the other layout and binding type, so a change
            // to one branch may need the same change in the other.
            ReadyToConnectBinding binding = (ReadyToConnectBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_ready_to_connect, container, false);
            ToolbarCoordinator toolbarCoordinator = this.toolbarCoordinator;
            if (toolbarCoordinator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("toolbarCoordinator");
            }

            ToolbarViewModel toolbarViewModel = toolbarCoordinator.toolbarViewModel;
            String title = this.getString(R.string.bluetooth_ready_to_connect_primary_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.bluet…to_connect_primary_title)");
            toolbarViewModel.setTitle(title);
            toolbarViewModel.setNavigationIcon(ToolbarNavigationIcon.TOOLBAR_NAVIGATION_ICON_CLOSE);
            binding.setUiState(toolbarViewModel);
            ReadyToConnectCoordinator coordinator = this.coordinator;
            if (coordinator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coordinator");
            }

            binding.setReadyViewModel(coordinator.viewModel);
            Intrinsics.checkNotNullExpressionValue(binding, "binding");
            root = binding.getRoot();
        }

        return root;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The base dismissal runs first, then the callback, once per dismissal, including one
        // started by ToolbarCoordinator.
        super.onDismiss(dialog);
        Function0 callback = this.onDismissCallback;
        callback.invoke();
    }

    @Override
    public int getBackgroundColor() {
        // Throws NullPointerException when the dialog is not attached to an activity.
        BaseBluetoothActivity activity = (BaseBluetoothActivity) this.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        return ContextCompat.getColor((Context) activity, R.color.bose_black);
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
