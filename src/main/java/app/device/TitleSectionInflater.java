package app.device;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.device.cnw;
import app.device.col;
import app.device.coy;
import app.device.cpx;

/**
 * Function object that inflates the title binding from (inflater, parent, attachToParent).
 */
final class TitleSectionInflater extends col implements cnw {
    @Override
    public final Object d(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater inflater = (LayoutInflater) inflaterArg;
        ViewGroup parent = (ViewGroup) parentArg;

        boolean attachToParent;

        Boolean attachValue = (Boolean) attachArg;

        attachToParent = attachValue.booleanValue();

        Preconditions.checkNotNullParameter(inflater, "p1");

        return (TitleItemBinding.inflate(inflater, parent, attachToParent));
    }

    TitleSectionInflater() {
        // Declares an arity of 3, matching the three arguments of d.
        super(3);
    }

    @Override
    public final String getName() {
        return "inflate";
    }

    @Override
    public final cpx getOwner() {
        return coy.B(TitleItemBinding.class);
    }

    /**
     * Reflection metadata; it must match the inflate method it names.
     */
    @Override
    public final String getSignature() {
        return "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/tellalin/honda/ui/databinding/BluetoothConnectionsListviewItemSettingsSectionTitleBinding;";
    }

    /**
     * A single shared instance, since the inflater holds no state.
     */
    public static final TitleSectionInflater INSTANCE;

    static {
        TitleSectionInflater bluetoothConnectionsTitleSectionInflater = new TitleSectionInflater();
        INSTANCE = bluetoothConnectionsTitleSectionInflater;
    }
}
