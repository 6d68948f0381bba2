package app.device;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.device.cnw;
import app.device.col;
import app.device.coy;
import app.device.cpx;

/**
 * Function object that inflates the settings title binding from (inflater, parent,
 * attachToParent).
 */
final class SectionTitleInflater extends col implements cnw {
    @Override
    public final Object d(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater inflater = (LayoutInflater) inflaterArg;
        ViewGroup parent = (ViewGroup) parentArg;

        boolean attachToParent;

        Boolean attachValue = (Boolean) attachArg;

        attachToParent = attachValue.booleanValue();

        Preconditions.checkNotNullParameter(inflater, "p1");

        return SectionTitleBinding.inflate(inflater, parent, attachToParent);
    }

    SectionTitleInflater() {
        // Arity 3 matches the three arguments that d expects.
        super(3);
    }

    @Override
    public final String getName() {
        return "inflate";
    }

    @Override
    public final cpx getOwner() {
        return coy.B(SectionTitleBinding.class);
    }

    @Override
    public final String getSignature() {
        return "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/tellalin/honda/ui/databinding/ListviewItemSettingsSectionTitleBinding;";
    }

    /**
     * Initialized when the class loads, so it is ready before any item is created.
     */
    public static final SectionTitleInflater INSTANCE = new SectionTitleInflater();
}
