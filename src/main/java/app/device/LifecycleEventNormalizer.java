/*
 * Rewrites lifecycle events for the countdown in TimeoutSourceFactory, which maps its lifecycle
 * stream through this stateless singleton before it starts or stops a timer.
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Treats RESUME and PAUSE as START, so the timeout keeps running through them.
 */
final class LifecycleEventNormalizer implements Function<LifecycleEvent, LifecycleEvent> {
    public static final LifecycleEventNormalizer INSTANCE = new LifecycleEventNormalizer();

    @Override
    public final LifecycleEvent apply(@NotNull LifecycleEvent it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        LifecycleEvent normalized;
        switch (it) {
            case RESUME:
                normalized = LifecycleEvent.START;
                break;
            case PAUSE:
                normalized = LifecycleEvent.START;
                break;
            // All other values, such as STOP and DESTROY, pass through unchanged. Downstream, only
            // START runs the timer.
            default:
                normalized = it;
        }

        return normalized;
    }
}
