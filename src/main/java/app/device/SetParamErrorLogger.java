/*
 * Recovery for a failed parameter send. It logs the parameter and the error to the manager's log
 * subject, then emits the requested parameter itself, so the caller still receives a value.
 */
package app.device;

import io.reactivex.functions.Function;

final class SetParamErrorLogger<T, R> implements Function {
    final SetParamOnDevice outer;

    @Override
    public final Object apply(Object value) {
        Throwable error = (Throwable) value;
        outer.outer.sceneManager.logSubject
            .onNext("Set Channel Parameter failed for = " + String.valueOf(outer.param) + ", error = " + error);
        return outer.param;
    }

    SetParamErrorLogger(SetParamOnDevice outer) {
        this.outer = outer;
    }
}
