/*
 * Fires when the delay timer set by StatusChangeHandler elapses. It logs the latest-discovery-list
 * holder and asks the manager to rebuild connections for retryable infos that are no longer
 * pending.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class RetryScheduler<T> implements Consumer {
    final StatusChangeHandler handler;

    RetryScheduler(StatusChangeHandler statusChangeHandler) {
        this.handler = statusChangeHandler;
    }

    @Override
    public final void accept(Object obj) {
        ProductCommHolder.getProductComm().debug("Retrying creating connections from discovery info after failed connection. %s", ConnectionManager.access$getLatestDiscoveryList$p(this.handler.manager));
        ConnectionManager.access$retryCreatingConnections(this.handler.manager);
    }
}
