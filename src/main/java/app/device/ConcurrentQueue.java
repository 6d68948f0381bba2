package app.device;

import java.util.List;

/**
 * A queue that can be shared between threads.
 *
 * @param <T> type of the elements in this queue.
 */
public interface ConcurrentQueue<T> {

    /**
     * Adds an element to the end of this queue.
     *
     * @param element the element to add to the end of this queue.
     * @return {@code true} if the element was added.
     */
    boolean add(T element);

    /**
     * The count may already be stale once it is read if other threads are changing the queue.
     */
    int getSize();

    /**
     * Returns a snapshot copy, so later changes to the queue do not show up in the list.
     */
    List<T> toList();

    /**
     * Takes the head off the queue.
     */
    T removeFirst();

}
