package app.device;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Runs the task once it is at the head. The queue value passed in is ignored.
 */
final class ExecuteWithTimeout<T, R> implements Function2 {
	final Ref.ObjectRef taskRef;

	@Override
	public final Object apply(Object queue) {
		ConnectionSupplier task = (ConnectionSupplier) this.taskRef.element;

		return ((Call) task.invoke())
				.doOnSubscribe(LogStart.INSTANCE)
				.doOnSuccess(LogComplete.INSTANCE)
				.timeout(120000L, TimeUnit.MILLISECONDS,
						(SingleSource) Call.error(new TimeoutException("Timed out execute "
								+ (ConnectionSupplier) this.taskRef.element + " in " + 120000L + " ms.")));
	}

	ExecuteWithTimeout(Ref.ObjectRef taskRef) {
		this.taskRef = taskRef;
	}
}
