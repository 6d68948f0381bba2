package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Adapts a Function1 to a Consumer for the error handler of
 * {@link BaseBluetoothActivity#scanForDevices(BaseBluetoothActivity)}.
 */
final class ScanErrorConsumer implements Consumer {
    ScanErrorConsumer(Function1 function) {
        this.function = function;
    }

    @NotNull
    private final Function1 function;

    @Override
    public void accept(Object value) {
        Object result = this.function.invoke(value);
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }
}
