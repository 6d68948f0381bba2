/*
 * Singleton Kotlin function behind LoadingViewModel.isComplete that maps a LoadingState to true
 * only for LOADING_COMPLETE; a null state makes the not-null check throw.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class IsCompletePredicate extends Lambda implements Function1 {
    public static final IsCompletePredicate INSTANCE = new IsCompletePredicate();

    @Override
    public final Object invoke(Object obj) {
        LoadingState loadingState = (LoadingState) obj;
        Intrinsics.checkNotNullParameter(loadingState, "it");
        return loadingState == LoadingState.LOADING_COMPLETE;
    }

    IsCompletePredicate() {
        super(1);
    }
}
