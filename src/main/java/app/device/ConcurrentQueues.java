/*
 * Creates ConcurrentQueue instances, each backed by its own new ConcurrentLinkedDeque. The private
 * constructor leaves INSTANCE as the only object.
 */
package app.device;

import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Factory for {@link ConcurrentQueue} instances.
 */
public final class ConcurrentQueues {

    private ConcurrentQueues() {
    }

    public static final ConcurrentQueues INSTANCE = new ConcurrentQueues();

    public static <T> ConcurrentQueue<T> create() {
        return new ConcurrentQueueImpl<T>(new ConcurrentLinkedDeque<T>());
    }
}
