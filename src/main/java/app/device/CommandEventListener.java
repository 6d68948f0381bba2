/*
 * Two overloads: DiscoveryEvent carries the log events and DiscoveryEvent2 the analytics events.
 */
package app.device;

/** Receives the app's log events and its analytics events for devices, connections and commands. */
public interface CommandEventListener {
  void onEvent(DiscoveryEvent event);

  void onEvent(DiscoveryEvent2 event);
}
