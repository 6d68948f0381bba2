package app.device;

import app.device.ccn;
import app.device.cnh;

/**
 * Adapts a function to a consumer; the function's result is only checked for null and then
 * dropped.
 */
public final class ConsumerAdapter3 implements ccn {
    private final cnh onNext;

    public ConsumerAdapter3(cnh onNext) {
        this.onNext = onNext;
    }

    @Override
    public final void accept(Object value) {
        // A null result from the function throws here.
        Preconditions.checkNotNullExpressionValue(onNext.invoke(value), "invoke(...)");
    }
}
