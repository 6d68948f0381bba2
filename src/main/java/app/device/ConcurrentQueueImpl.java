/*
 * Implements ConcurrentQueue by handing each call to the ConcurrentLinkedDeque given to the
 * constructor. ConcurrentQueues.create passes a new deque to each instance.
 */
package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;
import kotlin.jvm.internal.Intrinsics;

public final class ConcurrentQueueImpl<T> implements ConcurrentQueue<T> {

        private final ConcurrentLinkedDeque<T> deque;

        public ConcurrentQueueImpl(ConcurrentLinkedDeque<T> deque) {
            Intrinsics.checkParameterIsNotNull(deque, "deque");
            this.deque = deque;
        }

        @Override
        public boolean add(T element) {
            // The deque is unbounded, so add returns true, and it throws NullPointerException on a
            // null element.
            return deque.add(element);
        }

        @Override
        public T removeFirst() {
            // Throws NoSuchElementException when the deque is empty.
            return this.deque.removeFirst();
        }

        @Override
        public List<T> toList() {
            // Copies into a new list, so later changes to the queue do not show in the result.
            return new ArrayList<T>((Collection<? extends T>)deque);
        }

        @Override
        public int getSize() {
            return this.deque.size();
        }

}
