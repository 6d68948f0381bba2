/*
 * Provides one shared three-argument function that inflates the settings description binding. It
 * takes a LayoutInflater, a parent view and an attach flag, and the list item hands it to the view
 * holder factory. The getName, getOwner and getSignature overrides describe that inflate method to
 * Kotlin reflection as a function reference.
 */
package app.device;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;


final class DescriptionInflater extends FunctionReference implements Function3 {
    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater inflater = (LayoutInflater) inflaterArg;
        ViewGroup parent = (ViewGroup) parentArg;

        boolean attachToParent;

        Boolean attachValue = (Boolean) attachArg;

        // Unboxing throws a NullPointerException if the attach flag is null. The parent is passed
        // on as given.
        attachToParent = attachValue.booleanValue();

        Intrinsics.checkNotNullParameter(inflater, "p1");

        return (SettingsDescriptionBinding.inflate(inflater, parent, attachToParent));
    }

    DescriptionInflater() {
        // The arity of 3 matches the three parameters of invoke.
        super(3);
    }

    @Override
    public final String getName() {
        return "inflate";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SettingsDescriptionBinding.class);
    }

    @Override
    public final String getSignature() {
        return "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/tellalin/honda/ui/databinding/ListviewItemSettingsDescriptionBinding;";
    }

    public static final DescriptionInflater INSTANCE;

    static {
        // Created once when the class loads. Callers share INSTANCE instead of building new
        // references.
        DescriptionInflater bluetoothConnectionsDescriptionInflater = new DescriptionInflater();
        INSTANCE = bluetoothConnectionsDescriptionInflater;
    }
}
