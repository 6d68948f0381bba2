package app.device;

/**
 * Cleanup for a finished task. Calling it more than once only repeats a removal that changes
 * nothing.
 */
final class RemoveOnCompletion extends Lambda implements ConnectionSupplier {
	final ExecuteTask executeTask;
	final Ref.ObjectRef taskRef;

	@Override
	public Object invoke() {
		this.invokeRemoval();
		return ChannelState.INSTANCE;
	}

	// Drops the task from the pending queue once it has been enqueued.
	public final void invokeRemoval() {
		ConnectionSupplier task = (ConnectionSupplier) taskRef.element;
		// taskRef stays null if the queue was never subscribed, and then there is nothing to
		// remove.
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
