/*
 * Two-argument retry callback that checks its throwable and count and returns Unit with no other
 * effect. DeviceIdentityCommand uses its shared instance.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class NoOpRetryHandler extends Lambda implements Function2 {
    public static final NoOpRetryHandler INSTANCE = new NoOpRetryHandler();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Throwable th = (Throwable) obj;
        ((Number) obj2).intValue();
        Intrinsics.checkParameterIsNotNull(th, "<anonymous parameter 0>");
        return Unit.INSTANCE;
    }

    NoOpRetryHandler() {
        super(2);
    }
}
