package app.device;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.device.cnw;
import app.device.col;
import app.device.coy;
import app.device.cpx;

/**
 * Function object that inflates the separator binding from (inflater, parent, attachToParent).
 */
final class SeparatorInflater extends col implements cnw {
    @Override
    public final Object d(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater inflater = (LayoutInflater) inflaterArg;
        ViewGroup parent = (ViewGroup) parentArg;

        boolean attachToParent;

        Boolean attachValue = (Boolean) attachArg;

        attachToParent = attachValue.booleanValue();

        Preconditions.checkNotNullParameter(inflater, "p1");

        return (SectionSeparatorBinding.inflate(inflater, parent, attachToParent));
    }

    SeparatorInflater() {
        // Arity 3 matches the three arguments that d expects.
        super(3);
    }

    @Override
    public final String getName() {
        return "inflate";
    }

    @Override
    public final cpx getOwner() {
        return coy.B(SectionSeparatorBinding.class);
    }

    /**
     * Reflection metadata for the wrapped inflate method.
     */
    @Override
    public final String getSignature() {
        return "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/tellalin/honda/ui/databinding/ListviewItemSettingsSectionSeparatorBinding;";
    }

    public static final SeparatorInflater INSTANCE;

    static {
        SeparatorInflater bluetoothConnectionsSeparatorInflater = new SeparatorInflater();
        INSTANCE = bluetoothConnectionsSeparatorInflater;
    }
}
