package app.device;

import app.device.ccn;
import app.device.cnh;
import app.device.com_2;

/**
 * Adapts a one-argument function to a consumer; the function's result is only checked for non-null
 * and then dropped.
 */
final class FunctionConsumer2 implements ccn {
    private final cnh function;

    FunctionConsumer2(cnh cnh) {
        this.function = cnh;
    }

    @Override
    public final void accept(Object obj) {
        com_2.d(this.function.invoke(obj), "invoke(...)");
    }
}
