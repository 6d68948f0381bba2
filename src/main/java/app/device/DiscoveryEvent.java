/*
 * Immutable record of one log event. Its fields are public and final and are set only by the
 * constructor.
 */
package app.device;

/**
 * The app's own log event for discovery, connection and command activity, handed to a
 * CommandEventListener. Not the protocol library's com.tellalin.bmap.model.discovery.DiscoveryEvent.
 */
public final class DiscoveryEvent {
  public final int category;
  public final Object source;
  public final DiscoveryEntry entry;
  public final String event;
  public final String message;
  public final Object subject;
  public final int level;
  /**
   * The varargs array is stored as passed. When a caller passes an array itself, this field and
   * the caller's array are the same object.
   */
  public final Object[] payload;

  public DiscoveryEvent(int category, Object source, DiscoveryEntry entry, String event, String message,
      Object subject, int level, Object... payload) {
    this.category = category;
    this.source = source;
    this.entry = entry;
    this.event = event;
    this.message = message;
    this.subject = subject;
    this.level = level;
    this.payload = payload;
  }
}
