/*
 * An update function that removes one element equal to the task from the pending queue and returns
 * the same queue; if the task is absent, the queue is left unchanged.
 */
package app.device;

import java.util.concurrent.ConcurrentLinkedQueue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class RemoveQueueEntry extends Lambda implements Function1 {
	final Function0 task;

	@Override
	public Object invoke(Object updated) {
		ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) updated;
		queue.remove(task);
		return queue;
	}

	RemoveQueueEntry(Function0 task) {
		super(1);
		this.task = task;
	}
}
