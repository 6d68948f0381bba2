package app.device;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the Single through unchanged, so connection errors reach callers as they are.
 * Passes an Observable upstream through unchanged too; one shared instance serves every type pairing.
 */
final class IdentityTransformer<Upstream, Downstream> implements SingleTransformer, ObservableTransformer {

    public static final IdentityTransformer INSTANCE = new IdentityTransformer();

    @Override
    public final SingleSource apply(Single single) {
        Intrinsics.checkParameterIsNotNull(single, "it");
        return (SingleSource) single;
    }

    @Override
    public final ObservableSource apply(Observable upstream) {
        Intrinsics.checkNotNullParameter(upstream, "it");
        return (ObservableSource) upstream;
    }
}
