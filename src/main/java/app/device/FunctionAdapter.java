/*
 * Lets a Kotlin one-argument function act as an RxJava mapping Function, returning its result
 * unchanged.
 */
package app.device;

import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;

/** @noinspection ALL*/
public final class FunctionAdapter implements Function {
	private final Function1 mapper;

	public FunctionAdapter(Function1 mapper) {
		this.mapper = mapper;
	}

	@Override
	public final Object apply(Object value) {
		return mapper.invoke(value);
	}
}
