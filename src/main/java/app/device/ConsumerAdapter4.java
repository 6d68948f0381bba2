package app.device;

/**
 * Adapts a one-argument function to Consumer. The function's return value is discarded.
 */
final class ConsumerAdapter4 implements Consumer {
	private final Function1 callback;

	ConsumerAdapter4(Function1 callback) {
		this.callback = callback;
	}

	@Override
	public final void accept(Object object) {
		this.callback.invoke(object);
	}
}
