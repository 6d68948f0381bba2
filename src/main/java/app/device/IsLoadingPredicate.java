/*
 * Singleton Kotlin function behind LoadingViewModel.isLoading that is true only for
 * LOADING_STARTED, so completed and failed loads both count as not loading.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class IsLoadingPredicate extends Lambda implements Function1 {
    public static final IsLoadingPredicate INSTANCE = new IsLoadingPredicate();

    @Override
    public final Object invoke(Object obj) {
        LoadingState loadingState = (LoadingState) obj;
        Intrinsics.checkNotNullParameter(loadingState, "it");
        return loadingState == LoadingState.LOADING_STARTED;
    }

    IsLoadingPredicate() {
        super(1);
    }
}
