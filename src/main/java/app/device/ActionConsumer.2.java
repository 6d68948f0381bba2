package app.device;

/**
 * Wraps a function as a Consumer. Its return value is checked to be non-null and then dropped.
 */
final class ActionConsumer implements Consumer {
    private final Function1 action;

    ActionConsumer(Function1 action) {
        this.action = action;
    }

    @Override
    public final void accept(Object it) {
        Intrinsics.checkExpressionValueIsNotNull(this.action.invoke(it), "invoke(...)");
    }
}
