/*
 * Returns true only for the lifecycle event given at construction, compared by identity.
 * waitForActiveDevice passes DESTROY so that the active-device wait ends.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LifecycleEventMatcher extends Lambda implements Function1 {
    final LifecycleEvent expected;

    @Override
    public final Object invoke(Object object) {
        LifecycleEvent it = (LifecycleEvent) object;
        Intrinsics.checkParameterIsNotNull(it, "it");
        return Boolean.valueOf(it == this.expected);
    }

    public LifecycleEventMatcher(LifecycleEvent lifecycleEvent) {
        super(1);
        this.expected = lifecycleEvent;
    }
}
