/*
 * A three-argument function object that inflates the technical-info row binding, so the view
 * holder factory can take the binding's static inflate method as a value. The name, owner and
 * signature methods only describe that target to Kotlin reflection.
 */
package app.device;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;

final class TechnicalInfoInflater extends FunctionReference implements Function3 {
    public static final TechnicalInfoInflater INSTANCE = new TechnicalInfoInflater();

    @Override
    public final String getName() {
        return "inflate";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TechnicalInfoBinding2.class);
    }

    @Override
    public final String getSignature() {
        return "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/tellalin/honda/ui/databinding/ListviewItemTechnicalInfoTextViewBinding;";
    }

    TechnicalInfoInflater() {
        // Arity 3 matches the inflater, parent and attach flag that invoke expects.
        super(3);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        LayoutInflater layoutInflater = (LayoutInflater) p1;
        ViewGroup viewGroup = (ViewGroup) p2;
        // The third argument must be a non-null Boolean, since it is unboxed here.
        boolean attachToRoot = ((Boolean) p3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p1");
        return TechnicalInfoBinding2.inflate(layoutInflater, viewGroup, attachToRoot);
    }
}
