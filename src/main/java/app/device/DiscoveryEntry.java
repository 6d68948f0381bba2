package app.device;

/** The log entry a DiscoveryEvent is filed under. */
public interface DiscoveryEntry {
}
