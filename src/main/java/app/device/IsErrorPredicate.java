/*
 * Singleton Kotlin function behind LoadingViewModel.isError that is true only for LOADING_ERROR;
 * an argument that is not a LoadingState fails the cast.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

final class IsErrorPredicate extends Lambda implements Function1 {
    public static final IsErrorPredicate INSTANCE = new IsErrorPredicate();

    @Override
    public final Object invoke(Object obj) {
        LoadingState loadingState = (LoadingState) obj;
        Intrinsics.checkNotNullParameter(loadingState, "it");
        return loadingState == LoadingState.LOADING_ERROR;
    }

    IsErrorPredicate() {
        // super(1) gives the lambda an arity of one argument.
        super(1);
    }
}
