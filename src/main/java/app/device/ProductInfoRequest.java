/*
 * A request that declares 30510 as its only required code and fetches the product name, as a
 * HasLabel stream, from the executor's audio source.
 */
package app.device;

import java.util.List;
import io.reactivex.Observable;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProductInfoRequest implements ExecutorRequest<HasLabel> {
    private final List<Integer> requestIds = CollectionsKt.listOf(30510);

    @Override
    public final List<Integer> getRequiredCodes() {
        return requestIds;
    }

    @Override
    public final Observable<HasLabel> fetch(RequestExecutor requestExecutor) {
        Intrinsics.checkNotNullParameter(requestExecutor, "executor");
        return requestExecutor.getAudioSource().getProductName();
    }
}
