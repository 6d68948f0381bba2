/*
 * Shared two-argument retry callback that takes a throwable and an attempt count, checks them, and
 * returns Unit with no other effect. RequestBase installs it by default.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class DefaultRetryHandler extends Lambda implements Function2 {
    public static final DefaultRetryHandler INSTANCE = new DefaultRetryHandler();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Throwable th = (Throwable) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkParameterIsNotNull(th, "<anonymous parameter 0>");
        return Unit.INSTANCE;
    }

    DefaultRetryHandler() {
        // Declares arity 2 to the Kotlin Lambda base.
        super(2);
    }
}
