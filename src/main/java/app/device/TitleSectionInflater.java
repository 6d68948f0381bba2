/*
 * Provides one shared three-argument function that inflates the title row binding used by
 * TitleSectionItem. It takes a LayoutInflater, a parent view and an attach flag, and returns the
 * binding to the view holder factory. The getName, getOwner and getSignature overrides describe
 * that inflate method to Kotlin reflection as a function reference.
 */
package app.device;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;

final class TitleSectionInflater extends FunctionReference implements Function3 {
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

        return (TitleItemBinding.inflate(inflater, parent, attachToParent));
    }

    TitleSectionInflater() {
        // The arity of 3 matches the three parameters of invoke.
        super(3);
    }

    @Override
    public final String getName() {
        return "inflate";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TitleItemBinding.class);
    }

    @Override
    public final String getSignature() {
        return "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/tellalin/honda/ui/databinding/BluetoothConnectionsListviewItemSettingsSectionTitleBinding;";
    }

    public static final TitleSectionInflater INSTANCE;

    static {
        // Created once when the class loads and shared by every TitleSectionItem.
        TitleSectionInflater bluetoothConnectionsTitleSectionInflater = new TitleSectionInflater();
        INSTANCE = bluetoothConnectionsTitleSectionInflater;
    }
}
