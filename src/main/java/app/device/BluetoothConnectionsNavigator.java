package app.device;

import androidx.appcompat.app.AlertDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dialogs of the Bluetooth connections screen.
 */
public final class BluetoothConnectionsNavigator extends BaseNavigator {
    public BluetoothConnectionsNavigator(BaseBluetoothActivity activity) {
        super(activity);
        Preconditions.checkParameter(activity, "activity");
    }

    /**
     * Shows the ready to connect dialog: for this mixer when pairing a new source, else for another
     * device. onDismiss runs when the dialog closes.
     */
    public final void showDeviceListDialog(boolean pairing, Function0<Unit> onDismiss) {
        Preconditions.checkParameter(onDismiss, "onDismiss");
        ReadyToConnectDialog dialog = new ReadyToConnectDialog(pairing);
        dialog.setOnDismissCallback(onDismiss);
        DialogUtils.showDialog(dialog, this.fragmentManager, ReadyToConnectDialog.getFragmentTag());
    }

    /** A plain alert with the message and an OK button. */
    public final void showGenericAlert(String message) {
        Preconditions.checkParameter(message, "message");
        new AlertDialog.Builder(this.activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
