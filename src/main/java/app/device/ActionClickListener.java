/*
 * Adapts a Kotlin one-argument function into a click listener: each click passes the clicked view
 * to the function and requires the function's result to be non-null.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;

final class ActionClickListener implements View.OnClickListener {
    private final Function1 action;

    ActionClickListener(Function1 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkExpressionValueIsNotNull(action.invoke(view), "invoke(...)");
    }
}
