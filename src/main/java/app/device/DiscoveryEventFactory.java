/*
 * Builds DiscoveryEvent records for device commands, command errors and finder subscriber counts,
 * and supplies an Observable transformer that logs subscription activity. Each device event
 * carries the device id, an empty DiscoveryEntry and a newline-separated message. The message
 * holds the event name, the command's simple class name and, when a connection is given, its type
 * name. Overloads with a trailing int treat it as a bit mask that clears optional arguments before
 * delegating.
 */
package app.device;

import java.io.Serializable;
import io.reactivex.ObservableTransformer;
import kotlin.jvm.internal.Intrinsics;

public final class DiscoveryEventFactory {

  public static final DiscoveryEventFactory INSTANCE = new DiscoveryEventFactory();
  
  private DiscoveryEventFactory() {}

  
  public static final DiscoveryEntry createEmptyEntry(DiscoveredDevice3 discoveredDevice3) {
    return createEmptyEntryFor(discoveredDevice3);
  }
  
  public static DiscoveryEntry createEmptyEntry(DeviceFinder deviceFinder) {
    return new DiscoveryEntry() {};
  }
  
  
  
  public static DiscoveryEvent buildCommandEvent(DiscoveredDevice3 discovery, String event, DeviceCommand command, DeviceConnection2 connection, int i) {
    // When bit 8 is set the connection is discarded; the value passed on is always null.
    if ((i & 8) != 0) {
      connection = null;
    }
    return buildCommandEvent(discovery, event, command, connection, null);
  }
  
  public static <T> DiscoveryEvent buildCommandEvent(DiscoveredDevice3 discovery, String event, DeviceCommand<T> command, DeviceConnection2 source, T value) {
    Intrinsics.checkNotNullParameter(discovery, "discovery");
    Intrinsics.checkNotNullParameter(event, "event");
    Intrinsics.checkNotNullParameter(command, "command");
    // The level argument is 3 only when event equals "success", and 2 otherwise. With event
    // "sent", no source and a command of class X, the message is "sent\nX" and the extra string is
    // "null", from String.valueOf.
    return new DiscoveryEvent(3, discovery.getId(), DiscoveryEventFactory.createEmptyEntryFor(discovery), event, event + '\n' + command.getClass().getSimpleName() + describeConnection(source), command, Intrinsics.areEqual(event, "success") ? 3 : 2, String.valueOf(source), value);
  }
  
  public static DiscoveryEvent buildErrorEvent(DiscoveredDevice3 discovery, DeviceCommand command, Throwable error) {
    return buildErrorEvent(discovery, command, error, null);
  }
  
  public static <T> DiscoveryEvent buildErrorEvent(DiscoveredDevice3 discovery, DeviceCommand<T> command, Throwable error, DeviceConnection2 source) {
    Intrinsics.checkNotNullParameter(discovery, "discovery");
    Intrinsics.checkNotNullParameter(command, "command");
    Intrinsics.checkNotNullParameter(error, "error");
    // Error events always use the name "error" and level 4, and carry the source string and the
    // throwable as extras.
    return new DiscoveryEvent(3, discovery.getId(), DiscoveryEventFactory.createEmptyEntryFor(discovery), "error", "error\n" + command.getClass().getSimpleName() + describeConnection(source), command, 4, new Serializable[]{String.valueOf(source), error});
  }
  
  private static Object describeConnection(DeviceConnection2 deviceConnection2) {
    // The leading newline puts the type name on its own line of the message.
    return deviceConnection2 == null ? "" : "\n" + ConnectionTypeNames.getTypeName(deviceConnection2.getConnectionType());
  }

  
  private static DiscoveryEntry createEmptyEntryFor(DiscoveredDevice3 discoveredDevice3) {
    return new DiscoveryEntry() {};
  }


  
  
  
  
  
  public static DiscoveryEvent buildSubscriberEvent(DeviceFinder deviceFinder, String event, Integer subscriberCount, Throwable error, int i) {
    // Bit 8 clears the subscriber count and bit 0x10 clears the error, so callers can omit either.
    if ((i & 8) != 0) {
      subscriberCount = null;
    }
    if ((i & 0x10) != 0) {
      error = null;
    }
    Intrinsics.checkNotNullParameter(deviceFinder, "finder");
    Intrinsics.checkNotNullParameter(event, "event");
    String message;
    if (subscriberCount != null) {
      int number = subscriberCount.intValue();
      // For example, event "start" with 2 subscribers gives "start\n2 subscribers".
      message = event + "\n" + number + " subscribers";
    } else {
      message = event;
    }
    // Unlike device events, the finder object itself fills the second slot. The level is 4 when an
    // error is present, otherwise 2.
    return new DiscoveryEvent(1, deviceFinder, DiscoveryEventFactory.createEmptyEntry(deviceFinder), event, message, null, error == null ? 2 : 4, new Serializable[]{null, subscriberCount, error});
  }
  
  

  
  public static <T> ObservableTransformer<T, T> logSubscriptions(CommandEventListener commandListener, DeviceInfo discovery, String event) {
    Intrinsics.checkNotNullParameter(discovery, "discovery");
    Intrinsics.checkNotNullParameter(event, "event");
    // Both checks run before the listener test, so discovery and event must be non-null even when
    // logging is off. A null listener returns the pass-through transformer.
    return commandListener == null ? (ObservableTransformer<T, T>) IdentityTransformer.INSTANCE : new SubscriptionLogTransformer(commandListener, discovery, event);
  }
}
