package app.device;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Unbound function reference to isNotEmpty, with no receiver.
 */
final class NotEmptyChecker extends FunctionReference implements Function1 {
    public static final NotEmptyChecker INSTANCE = new NotEmptyChecker();

    NotEmptyChecker() {
        super(1);
    }

    public final String getName() {
        return "isNotEmpty";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinPackage(StringsKt.class, "presentation_productionRelease");
    }

    public final String getSignature() {
        return "isNotEmpty(Ljava/lang/CharSequence;)Z";
    }

    public final Boolean invoke(Object p1) {
        Intrinsics.checkParameterIsNotNull(p1, "p1");
        // True for any non-empty string, even one of spaces only. "" gives false.
        return ((String) p1).length() > 0;
    }
}
