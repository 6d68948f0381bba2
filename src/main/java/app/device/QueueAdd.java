package app.device;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Appends the task to the tail, so it reaches the head only after every earlier task has been
 * removed.
 */
final class QueueAdd extends Lambda implements Function1 {
	final QueueEnqueuer enqueuer;

	@Override
	public Object invoke(Object updated) {
		ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) updated;
		ConnectionSupplier task = (ConnectionSupplier) this.enqueuer.taskRef.element;
		queue.add(task);
		return queue;
	}

	QueueAdd(QueueEnqueuer enqueuer) {
		super(1);
		this.enqueuer = enqueuer;
	}
}
