/*
 * Adapts a Kotlin one-argument function into an Rx Consumer; each accepted value is passed to the
 * function, and its return value is dropped.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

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
