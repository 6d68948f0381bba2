package app.device;

import app.device.ckj;
import app.device.cng;
import app.device.com_2;
import app.device.kh;
import app.device.ks;

public final class ConfirmDialogNavigator extends BaseNavigator {
    public ConfirmDialogNavigator(BaseBluetoothActivity baseBluetoothActivity) {
        com_2.e(baseBluetoothActivity, "activity");
        super(baseBluetoothActivity);
    }

    /**
     * The dismiss callback is attached before the dialog is shown, so it is in place for any
     * dismissal.
     */
    public final void showConfirmDialog(boolean z, cng<ckj> dismissListener) {
        com_2.e(dismissListener, "dismissListener");
        ReadyToConnectDialog readyToConnectDialog = new ReadyToConnectDialog(z);
        readyToConnectDialog.setOnDismissCallback(dismissListener);
        kh dialog = (kh) readyToConnectDialog;
        ks supportFragmentManager = this.activity.gB();
        com_2.d(supportFragmentManager, "activity.supportFragmentManager");
        // The tag from ReadyToConnectDialog lets the dialog be found again later in the fragment
        // manager.
        DialogUtils.showDialog(dialog, supportFragmentManager, ReadyToConnectDialog.getFragmentTag());
    }
}
