/*
 * Runs when ExecuteTask's queue observable is subscribed; it claims the task for this subscription
 * and appends it to the pending queue.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

final class QueueEnqueuer<T> implements Consumer {
	final ExecuteTask executeTask;
	final Ref.ObjectRef taskRef;

	@Override
	public final void accept(Object value) {
		// A taskRef that is already set means this Single was subscribed before, so a second
		// subscription fails instead of enqueuing the task twice.
		if ((Function0) taskRef.element != null) {
			throw new UnsupportedOperationException("Singles from execute() can only be subscribed to once.");
		} else {
			// taskRef is set before the update, because QueueAdd reads the task from it.
			taskRef.element = executeTask.task;
			ConnectionExecutor.getPendingQueue(executeTask.connectionExecutor)
					.update(new QueueAdd(this));
		}
	}

	QueueEnqueuer(ExecuteTask executeTask, Ref.ObjectRef taskRef) {
		this.executeTask = executeTask;
		this.taskRef = taskRef;
	}
}
