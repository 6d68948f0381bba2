/*
 * Adapts a Kotlin one-argument function to RxJava's Function by passing each input straight to
 * invoke and returning its result.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;

final class FunctionMapper implements Function {
    private final Function1 function;

    FunctionMapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object input) {
        return function.invoke(input);
    }
}
