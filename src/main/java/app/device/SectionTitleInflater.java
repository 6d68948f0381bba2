/*
 * Provides one shared three-argument function that inflates the settings section title binding. It
 * takes a LayoutInflater, a parent view and an attach flag, and SectionTitleItem passes it to the
 * view holder factory. The remaining overrides describe that inflate method to Kotlin reflection
 * as a function reference.
 */
package app.device;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;

final class SectionTitleInflater extends FunctionReference implements Function3 {
    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater inflater = (LayoutInflater) inflaterArg;
        ViewGroup parent = (ViewGroup) parentArg;

        boolean attachToParent;

        Boolean attachValue = (Boolean) attachArg;

        // Unboxing throws a NullPointerException if the attach flag is null.
        attachToParent = attachValue.booleanValue();

        Intrinsics.checkNotNullParameter(inflater, "p1");

        return SectionTitleBinding.inflate(inflater, parent, attachToParent);
    }

    SectionTitleInflater() {
        // The arity of 3 matches the three parameters of invoke.
        super(3);
    }

    @Override
    public final String getName() {
        return "inflate";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SectionTitleBinding.class);
    }

    @Override
    public final String getSignature() {
        return "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/tellalin/honda/ui/databinding/ListviewItemSettingsSectionTitleBinding;";
    }

    /**
     * Created once at class load and shared by every SectionTitleItem.
     */
    public static final SectionTitleInflater INSTANCE = new SectionTitleInflater();
}
