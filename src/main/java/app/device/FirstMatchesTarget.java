/*
 * A predicate over queue snapshots that returns true only when the first element is the very same
 * task instance held in taskRef, compared by reference. An empty queue gives null as the first
 * element, which never matches once taskRef is set. For example, with the queue [A, B] and taskRef
 * B the result is false; after A is removed the queue is [B], and the result becomes true.
 */
package app.device;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

// True once the given task is at the head of the queue.
final class FirstMatchesTarget extends Lambda implements Function1 {
	final Ref.ObjectRef taskRef;

	@Override
	public Object invoke(Object value) {
		ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) value;
		Iterable iterable = queue;
		boolean matches;
		if (iterable instanceof List) {
			List list = (List) iterable;
			Object first;
			if (!list.isEmpty()) {
				first = list.get(0);
			} else {
				first = null;
			}

			matches = (Function0) first == (Function0) this.taskRef.element;
		} else {
			Iterator iterator = iterable.iterator();
			Object first;
			if (iterator.hasNext()) {
				first = iterator.next();
			} else {
				first = null;
			}

			matches = (Function0) first == (Function0) this.taskRef.element;
		}

		return matches;
	}

	FirstMatchesTarget(Ref.ObjectRef taskRef) {
		super(1);
		this.taskRef = taskRef;
	}
}
