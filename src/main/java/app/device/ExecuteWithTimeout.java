/*
 * Runs the task once it reaches the head, logging its start and success. If the task has not
 * finished within 120000 ms (two minutes), the call fails with a TimeoutException such as "Timed
 * out execute <task> in 120000 ms."
 */
package app.device;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import kotlin.jvm.functions.Function0;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Ref;

final class ExecuteWithTimeout<T, R> implements Function {
	final Ref.ObjectRef taskRef;

	@Override
	public final Object apply(Object queue) {
		Function0 task = (Function0) this.taskRef.element;

		// The error Single is built each time apply runs, whether or not the timeout fires.
		return ((Single) task.invoke())
				.doOnSubscribe(LogStart.INSTANCE)
				.doOnSuccess(LogComplete.INSTANCE)
				.timeout(120000L, TimeUnit.MILLISECONDS,
						(SingleSource) Single.error(new TimeoutException("Timed out execute "
								+ (Function0) this.taskRef.element + " in " + 120000L + " ms.")));
	}

	ExecuteWithTimeout(Ref.ObjectRef taskRef) {
		this.taskRef = taskRef;
	}
}
