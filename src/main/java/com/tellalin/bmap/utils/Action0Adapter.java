/*
 * Wraps a Kotlin no-argument function as an RxJava Action0, so call() runs the function and
 * discards its result after a not-null check.
 */
package com.tellalin.bmap.utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action0;

final class Action0Adapter implements Action0 {
    private final Function0 function;

    Action0Adapter(Function0 function) {
        this.function = function;
    }

    public final void call() {
        Object result = this.function.invoke();
        Intrinsics.checkExpressionValueIsNotNull(result, "invoke(...)");
    }
}
