package app.device;

import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Unbound function reference to isNotEmpty, with no receiver.
 */
final class NotEmptyChecker extends FunctionReference implements Function1<String, Boolean> {
    public static final NotEmptyChecker INSTANCE = new NotEmptyChecker();

    NotEmptyChecker() {
        super(1);
    }

    public final String getName() {
        return "isNotEmpty";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.b(PresentationExtensionsKt.class, "presentation_productionRelease");
    }

    public final String getSignature() {
        return "isNotEmpty(Ljava/lang/CharSequence;)Z";
    }

    public final Boolean invoke(String p1) {
        Preconditions.checkParameterIsNotNull(p1, "p1");
        // True for any non-empty string, even one of spaces only. "" gives false.
        return p1.length() > 0;
    }
}
