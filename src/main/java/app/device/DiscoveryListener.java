/*
 * Single-method callback; DiscoveryListenerModule's version logs each event.
 */
package app.device;

/** Receives the analytics events of device connections (connecting, connected, failed, closed). */
public interface DiscoveryListener {
    void onEvent(DiscoveryEvent2 event);
}
