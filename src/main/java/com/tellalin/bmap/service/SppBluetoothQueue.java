/*
 * Runs SPP connection requests one at a time in arrival order. Each enqueue returns a Single that,
 * when subscribed, adds its item to a shared queue, publishes that queue through a
 * BehaviorSubject, waits until its item is at the head, runs the item's request, and removes the
 * item when the request finishes, fails or is unsubscribed. Each removal publishes the queue
 * again, which lets the next waiting item see itself at the head. All changes go through the
 * synchronized safeSet.
 */
package com.tellalin.bmap.service;

import com.tellalin.bmap.interfaces.functional.Functioned1;
import com.tellalin.bmap.log.BmapLog;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.discovery.ScannedBoseDevice;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.internal.util.ActionNotificationObserver;
import rx.subjects.BehaviorSubject;
import rx.Observable;
import rx.internal.operators.OnSubscribeDoOnEach;
import rx.Scheduler;
import rx.subjects.SerializedSubject;

import rx.Single;

class SppBluetoothQueue {
    /**
     * The per-request budget; the queue timeout is three times this, 135,000 ms.
     */
    static final long COMMAND_TIMEOUT_MS = 45_000;
    static final long QUEUE_TIMEOUT_MS = COMMAND_TIMEOUT_MS * 3;
    private final Scheduler scheduler;
    /**
     * A BehaviorSubject hands the current queue to each new subscriber at once, and serializing it
     * makes concurrent onNext calls safe.
     */
    private final SerializedSubject<ConcurrentLinkedQueue<EnqueuedItem>, ConcurrentLinkedQueue<EnqueuedItem>> serializedSubject;
    private final Observable<ConcurrentLinkedQueue<EnqueuedItem>> queueListener;

    /**
     * The same instance is changed in place; set only publishes it again.
     */
    private ConcurrentLinkedQueue<EnqueuedItem> queue;

    SppBluetoothQueue(final Scheduler scheduler) {
        this.scheduler = scheduler;
        queue = new ConcurrentLinkedQueue<>();
        serializedSubject = BehaviorSubject.create(queue).toSerialized();
        queueListener = serializedSubject.observeOn(scheduler);
    }

    Single<ConnectedBoseDevice> enqueue(final Functioned1<ScannedBoseDevice, Single<ConnectedBoseDevice>> connectionRequest,
                                        final ScannedBoseDevice scannedBoseDevice) {
        final EnqueuedItem item = new EnqueuedItem(scannedBoseDevice, connectionRequest);

        // Emits once this item has reached the head of the queue
        final Observable<ConcurrentLinkedQueue<EnqueuedItem>> itemAtHead = queueListener.observeOn(scheduler)
                .doOnSubscribe(() -> safeSet(queue -> {
                    queue.add(item);
                    BmapLog.get().log(BmapLog.Level.VERBOSE, "SPP requested added to queue, current size %d", queue.size());
                    return queue;
                }))
                .filter(queue -> queue.peek() == item)
                .first();

        // The timeout counts from subscription, so the 135,000 ms cover both waiting in the queue
        // and running the request.
        final Observable<ConnectedBoseDevice> execution = itemAtHead.flatMapSingle(this::executeCommand)
                .timeout(QUEUE_TIMEOUT_MS, TimeUnit.MILLISECONDS,
                        Observable.error(new TimeoutException("SPP queue timed out waiting to execute connection request.")),
                        scheduler);

        // The observer runs on every notification, whether a value, an error or completion, so the
        // item leaves the queue however the request ends and the next one can start.
        return Observable.create(new OnSubscribeDoOnEach<>(execution,
                        new ActionNotificationObserver<ConnectedBoseDevice>(emission -> safeSet(queue -> {
                            queue.remove(item);
                            return queue;
                        }))))
                .toSingle()
                .doOnError(error -> BmapLog.get().log(BmapLog.Level.ERROR, "Failed to executed SPP connection request", error))
                .doOnSuccess(result -> BmapLog.get().log(BmapLog.Level.VERBOSE, "Finished executing SPP connection request for %s", result.getDeviceName()))
                .doOnUnsubscribe(() -> safeSet(queue -> {
                    queue.remove(item);
                    return queue;
                }));
    }

    private Single<ConnectedBoseDevice> executeCommand(final ConcurrentLinkedQueue<EnqueuedItem> queue) {
        // Reads the head of the queue as it is when executed, which the filter has already matched
        // to this item.
        final EnqueuedItem item = queue.peek();

        if (item == null) {
            return Single.error(new IllegalStateException("Attempting to execute a null connection request"));
        }

        return item.executeCommand();
    }

    /**
     * Publishes after every change so that each waiting filter checks the head again.
     */
    private synchronized void set(final ConcurrentLinkedQueue<EnqueuedItem> queue) {
        this.queue = queue;
        serializedSubject.onNext(this.queue);
    }

    private ConcurrentLinkedQueue<EnqueuedItem> get() {
        return queue;
    }

    /**
     * Synchronized so that reading, changing and publishing happen as one step against other
     * calls.
     */
    private synchronized void safeSet(final Functioned1<ConcurrentLinkedQueue<EnqueuedItem>, ConcurrentLinkedQueue<EnqueuedItem>> operation) {
        set(operation.perform(get()));
    }

    /**
     * The running request is counted as well, since it is removed only after it finishes.
     */
    int getQueueSize() {
        return get().size();
    }

    /**
     * Pairs a device with the request to run for it; the request is not started until
     * executeCommand is called.
     */
    class EnqueuedItem {
        private final ScannedBoseDevice scannedBoseDevice;
        private final Functioned1<ScannedBoseDevice, Single<ConnectedBoseDevice>> connectionRequest;

        EnqueuedItem(final ScannedBoseDevice scannedBoseDevice,
                     final Functioned1<ScannedBoseDevice, Single<ConnectedBoseDevice>> connectionRequest) {
            this.scannedBoseDevice = scannedBoseDevice;
            this.connectionRequest = connectionRequest;
        }

        Single<ConnectedBoseDevice> executeCommand() {
            return connectionRequest.perform(scannedBoseDevice);
        }
    }
}
