/*
 * Lets a Kotlin one-argument function act as an RxJava Consumer.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** @noinspection ALL*/
public final class ConsumerAdapter implements Consumer {
	private final Function1 action;

	public ConsumerAdapter(Function1 action) {
		this.action = action;
	}

	@Override
	public final void accept(Object value) {
		// The function's result is discarded, but a null result makes this check throw.
		Intrinsics.checkNotNullExpressionValue(action.invoke(value), "invoke(...)");
	}
}
