/*
 * The cleanup for one ExecuteTask subscription: it removes that task from the pending queue so the
 * next queued task can reach the head. FinallyRunnable and InvokeRemovalRunnable both call
 * invokeRemoval; invoke does the same and returns Unit for the Kotlin function interface.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class RemoveOnCompletion extends Lambda implements Function0 {
	final ExecuteTask executeTask;
	final Ref.ObjectRef taskRef;

	@Override
	public Object invoke() {
		this.invokeRemoval();
		return Unit.INSTANCE;
	}

	// Drops the task from the pending queue once it has been enqueued.
	public final void invokeRemoval() {
		Function0 task = (Function0) taskRef.element;
		// Null means this subscription never enqueued anything, so there is nothing to remove.
		if (task != null) {
			ConnectionExecutor.getPendingQueue(executeTask.connectionExecutor)
					.update(new RemoveQueueEntry(task));
		}
	}

	RemoveOnCompletion(ExecuteTask executeTask, Ref.ObjectRef taskRef) {
		super(0);
		this.executeTask = executeTask;
		this.taskRef = taskRef;
	}
}
