/*
 * Navigator that shows dialogs over its activity: the ready-to-connect dialog with a dismiss
 * callback, or a plain message alert.
 */
package app.device;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;





public final class ConfirmDialogNavigator extends BaseNavigator {
    public ConfirmDialogNavigator(BaseBluetoothActivity baseBluetoothActivity) {
        super(baseBluetoothActivity);
        Intrinsics.checkParameterIsNotNull(baseBluetoothActivity, "activity");
    }

    /**
     * The boolean goes straight to ReadyToConnectDialog, and the dismiss listener is attached
     * before the dialog is shown, so it is in place for the first dismissal; the dialog is added
     * through the support fragment manager under ReadyToConnectDialog's tag.
     */
    public final void showConfirmDialog(boolean z, Function0<Unit> dismissListener) {
        Intrinsics.checkParameterIsNotNull(dismissListener, "dismissListener");
        ReadyToConnectDialog readyToConnectDialog = new ReadyToConnectDialog(z);
        readyToConnectDialog.setOnDismissCallback(dismissListener);
        DialogFragment dialog = (DialogFragment) readyToConnectDialog;
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "activity.supportFragmentManager");
        DialogUtils.showDialog(dialog, supportFragmentManager, ReadyToConnectDialog.getFragmentTag());
    }

    /** A plain alert with the message and an OK button. */
    public final void showGenericAlert(String message) {
        Intrinsics.checkParameterIsNotNull(message, "message");
        // A null click listener on the OK button still dismisses the dialog when OK is tapped.
        new AlertDialog.Builder(this.activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
