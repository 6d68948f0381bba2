/*
 * An update function for the pending queue: it appends the task held in the enqueuer's taskRef and
 * returns the same queue instance it was given.
 */
package app.device;

import java.util.concurrent.ConcurrentLinkedQueue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class QueueAdd extends Lambda implements Function1 {
	final QueueEnqueuer enqueuer;

	@Override
	public Object invoke(Object updated) {
		ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) updated;
		Function0 task = (Function0) this.enqueuer.taskRef.element;
		queue.add(task);
		return queue;
	}

	QueueAdd(QueueEnqueuer enqueuer) {
		super(1);
		this.enqueuer = enqueuer;
	}
}
