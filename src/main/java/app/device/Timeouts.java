/*
 * Builds the lifecycle-aware timeout transformer. withTimeout checks its arguments, fetches a
 * Token from the feature-flag component and hands all three to TimeoutOperator.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import java.util.concurrent.TimeoutException;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Helpers for applying lifecycle-aware timeouts to observables.
 */
public final class Timeouts {

    private Timeouts() {
    }

    public static final Timeouts INSTANCE = new Timeouts();


    /**
     * Use with compose. The stream errors with ex, the same instance each time, after 15 seconds
     * without an item counted only while the lifecycle is started.
     */
    public static <T> ObservableTransformer<T, T> withTimeout(@NotNull Observable<LifecycleEvent> lifecycle, @NotNull TimeoutException ex) {
        Intrinsics.checkParameterIsNotNull(lifecycle, "lifecycle");
        Intrinsics.checkParameterIsNotNull(ex, "ex");
        Token token = FeatureFlagsHolder.INSTANCE.getComponent().getDependencies();
        return new TimeoutOperator(lifecycle, token, ex);
    }
}
