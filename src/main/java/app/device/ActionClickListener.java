package app.device;

import android.view.View;

/**
 * Adapts a function returning a unit value into a click listener.
 */
final class ActionClickListener implements View.OnClickListener {
    private final UnaryFunction action;

    ActionClickListener(UnaryFunction action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // The result is only checked for null; a null return throws.
        Preconditions.checkExpressionValueIsNotNull(action.invoke(view), "invoke(...)");
    }
}
