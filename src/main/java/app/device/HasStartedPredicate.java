/*
 * Singleton Kotlin function that maps a LoadingState to whether loading has begun;
 * LoadingViewModel uses it to derive its hasStarted flag.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class HasStartedPredicate extends Lambda implements Function1 {
    public static final HasStartedPredicate INSTANCE = new HasStartedPredicate();

    @Override
    public final Object invoke(Object obj) {
        LoadingState loadingState = (LoadingState) obj;
        Intrinsics.checkNotNullParameter(loadingState, "it");
        // compareTo follows declaration order, so LOADING_STARTED, LOADING_COMPLETE and
        // LOADING_ERROR all give true, and only LOADING_NOT_STARTED gives false.
        return loadingState.compareTo(LoadingState.LOADING_NOT_STARTED) > 0;
    }

    HasStartedPredicate() {
        super(1);
    }
}
