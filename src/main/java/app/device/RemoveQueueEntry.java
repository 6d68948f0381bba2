package app.device;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Removes one occurrence of the task, matched by equals, and returns the same queue instance. If
 * the task is absent, the queue is unchanged.
 */
final class RemoveQueueEntry extends Lambda implements Function1 {
	final ConnectionSupplier task;

	@Override
	public Object invoke(Object updated) {
		ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) updated;
		queue.remove(task);
		return queue;
	}

	RemoveQueueEntry(ConnectionSupplier task) {
		super(1);
		this.task = task;
	}
}
