package app.device;

/**
 * Adapts a Function1 to a Consumer. A null result from the function fails the null check.
 */
final class FunctionConsumer implements Consumer {

    FunctionConsumer(final Function1 errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public final void accept(final Object o) {
        Preconditions.checkExpressionValueIsNotNull(this.errorHandler.invoke(o), "invoke(...)");
    }

    private final Function1 errorHandler;
}
