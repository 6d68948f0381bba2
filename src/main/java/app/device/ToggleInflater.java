package app.device;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.device.cnw;
import app.device.col;
import app.device.coy;
import app.device.cpx;

/**
 * Function object that inflates the toggle binding from (inflater, parent, attachToParent).
 */
final class ToggleInflater extends col implements cnw {
    public static final ToggleInflater INSTANCE;

    @Override
    public final Object d(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater inflater = (LayoutInflater) inflaterArg;
        ViewGroup parent = (ViewGroup) parentArg;

        boolean attachToParent;

        Boolean attachValue = (Boolean) attachArg;

        attachToParent = attachValue.booleanValue();

        Preconditions.checkNotNullParameter(inflater, "p1");

        return ToggleItemBinding.inflate(inflater, parent, attachToParent);
    }

    ToggleInflater() {
        // Arity 3 matches the three arguments that d expects.
        super(3);
    }

    @Override
    public final String getName() {
        return "inflate";
    }

    @Override
    public final cpx getOwner() {
        return coy.B(ToggleItemBinding.class);
    }

    /**
     * Reflection metadata for the wrapped inflate method.
     */
    @Override
    public final String getSignature() {
        return "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/tellalin/honda/ui/databinding/BluetoothConnectionsListviewItemSettingsToggleBinding;";
    }

    static {
        ToggleInflater bluetoothConnectionsToggleInflater = new ToggleInflater();
        INSTANCE = bluetoothConnectionsToggleInflater;
    }
}
