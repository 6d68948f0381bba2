/*
 * Holds the product's connection list in a ValueSubject and derives three streams from it with
 * switchMap. The first gives the flattened capabilities of all sessions. The second is 3 only when
 * every session reports 3, and the third is 3 when any session does; both give 5 for an empty
 * list. Beside the list, connectionQualities keeps ConnectionEntry records per connection type
 * with error trackers. recordFailure adds timestamped failures to these records.
 * compareConnections ranks sessions by them, and findCapableConnections2 uses that ranking to pick
 * one session for a command.
 */
package app.device;

import io.reactivex.Completable;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import io.reactivex.internal.functions.Functions;
import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the connections that are open and available for this product.
 *
 * This class decides which connection should be used for which command or listener, tracks the
 * failures of each connection type and provides the overall connection status.
 */
public final class ConnectionMediator {
  /**
   * Called with the discovery info when a lookup or listener finds no usable session and the
   * device class is retryable. Callers only wait for the returned Completable to finish.
   */
  public interface ConnectionOpener {
    Completable openConnection(DeviceDiscovery discovery);
  }

  /**
   * Quality record for one connection type. compareConnections and recordFailure use the first
   * entry whose type matches, while ConnectionAdder and updateConnectionQuality work from the last
   * one.
   */
  static final class ConnectionEntry {
    final int connectionType;

    final ErrorTracker quality;

    /**
     * Capability provider of the session the entry was made for; ListenerConnectionUpdater reads
     * it to judge whether any known type could serve a request.
     */
    final ValueProvider<? extends List<? extends Capability>> capabilities;

    private ConnectionEntry(
        int connectionType,
        ErrorTracker quality,
        ValueProvider<? extends List<? extends Capability>> capabilities
    ) {
      this.connectionType = connectionType;
      this.quality = quality;
      this.capabilities = capabilities;
    }

    public ConnectionEntry(DeviceSession capableConnection, ErrorTracker quality) {
      this(
          capableConnection.connection.getConnectionType(),
          quality,
          capableConnection.executor.getCapabilities()
      );
    }

    /**
     * Keeps the previous entry's type and the same ErrorTracker object, so failure history and
     * capacity carry over. Only the capability provider comes from the new session.
     */
    public ConnectionEntry(
        ConnectionEntry previous,
        DeviceSession newCapableConnection
    ) {
      this(
          previous.connectionType,
          previous.quality,
          newCapableConnection.executor.getCapabilities()
      );
    }
  }

  /**
   * Failures older than this are ignored when ranking connections. The window is three command
   * timeouts plus 2000 ms, e.g. a 10000 ms timeout gives 32000 ms.
   */
  private static final long FAILURE_WINDOW_MS = CommandSequencer.CommandSequencerCompanion.getCommandTimeout$productCommunication_productionRelease() * 3L
      + TimeUnit.MILLISECONDS.convert(2L, TimeUnit.SECONDS);

  private final DeviceDiscovery discovery;

  private final ConnectionOpener connectionOpener;

  /**
   * Passed to each new ErrorTracker by ConnectionAdder.
   */
  private final Token clock;

  /**
   * This relay stores all the connections - i.e., it is the source of truth.
   */
  final ValueSubject<List<DeviceSession>> connections;

  /**
   * Iterators of a copy-on-write list work on a snapshot, so lookups can run while ConnectionAdder
   * or updateConnectionQuality change the list.
   */
  private final CopyOnWriteArrayList<ConnectionEntry> connectionQualities;

  final Observable<List<Capability>> capabilities;

  final Observable<Integer> allConnectedStatus;

  final Observable<Integer> anyConnectedStatus;

  public static final Companion Companion = new Companion((byte) 0);

  public ConnectionMediator(
      DeviceDiscovery discovery,
      ConnectionOpener connectionOpener,
      Token clock
  ) {
    Intrinsics.checkNotNullParameter(discovery, "discovery");
    Intrinsics.checkNotNullParameter(connectionOpener, "connectionOpener");
    Intrinsics.checkNotNullParameter(clock, "clock");
    this.discovery = discovery;
    this.connectionOpener = connectionOpener;
    this.clock = clock;
    // Starts empty, so both status streams begin at 5 until a session is added.
    this.connections = new ValueSubject<>((List) EmptyList.INSTANCE);
    this.connectionQualities = new CopyOnWriteArrayList<>();

    /*
     * We combine the capabilities of all connections into one list
     */
    Observable capabilityUpdates =
        this.connections.asObservable().switchMap((Function) CapabilityMapper.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(capabilityUpdates, "_connections.updateListe\u2026      }\n                }");
    this.capabilities = capabilityUpdates;
    // distinctUntilChanged drops repeated values, so subscribers see only changes between 3 and 5.
    Observable allStatusUpdates =
        this.connections.asObservable().switchMap((Function) ConnectionStatusMapper.INSTANCE).distinctUntilChanged(Functions.identity());
    Intrinsics.checkNotNullExpressionValue(allStatusUpdates, "_connections.updateListe\u2026  .distinctUntilChanged()");
    this.allConnectedStatus = allStatusUpdates;
    Observable anyStatusUpdates =
        this.connections.asObservable().switchMap((Function) AnyConnectedStatusMapper.INSTANCE).distinctUntilChanged(Functions.identity());
    Intrinsics.checkNotNullExpressionValue(anyStatusUpdates, "_connections.updateListe\u2026  .distinctUntilChanged()");
    this.anyConnectedStatus = anyStatusUpdates;
  }

  /**
   * Static bridge that lets OrderConnectionsComparator reach the private comparison.
   */
  public static final int compareConnections(
      ConnectionMediator mediator,
      DeviceSession connection1,
      DeviceSession connection2
  ) {
    return mediator.compareConnections(connection1, connection2);
  }

  /**
   * These accessors hand the private fields themselves, not copies, to the helper classes in this
   * package.
   */
  public static final ValueSubject getConnections(ConnectionMediator mediator) {
    return mediator.connections;
  }

  public static final Token getClock(ConnectionMediator mediator) {
    return mediator.clock;
  }

  public static final CopyOnWriteArrayList getConnectionQualities(ConnectionMediator mediator) {
    return mediator.connectionQualities;
  }

  public static final DeviceDiscovery getDiscovery(ConnectionMediator mediator) {
    return mediator.discovery;
  }

  public static final ConnectionOpener getConnectionOpener(ConnectionMediator mediator) {
    return mediator.connectionOpener;
  }

  public final List<DeviceSession> getConnectionList() {
    return this.connections.value;
  }

  /**
   * Inside one update of the connection list, replaces the last quality entry of the session's
   * type and appends the session to the list. The new entry keeps the old entry's tracker but
   * takes this session's capabilities.
   */
  public final void updateConnectionQuality(DeviceSession capableConnection) {
    Intrinsics.checkNotNullParameter(capableConnection, "capableConnection");

    final class UpdateQualityFunction extends Lambda implements Function1 {
      @Override
      public final Object invoke(Object input) {
        List connectionList = (List) input;
        Intrinsics.checkNotNullParameter(connectionList, "capableDeviceConnectionList");
        Iterable qualities = (Iterable) connectionQualities;
        Collection matchingQualities = (Collection) new ArrayList<>();
        Iterator iterator = qualities.iterator();

        while (iterator.hasNext()) {
          Object element = iterator.next();
          ConnectionEntry entry = (ConnectionEntry) element;
          if (entry.connectionType == capableConnection.connection.getConnectionType()) {
            matchingQualities.add(element);
          }
        }

        List previousQualities = (List) matchingQualities;
        if (previousQualities.isEmpty()) {
          // With no entry for this type, nothing is replaced, but the session is still appended to
          // the list.
          ProductCommHolder.getProductComm().warn("Impossible, only modify connectionQuality in synchronized block %s %s", capableConnection, connectionQualities);
        } else {

          // Get previous quality entry
          ConnectionEntry connectionQuality = (ConnectionEntry) CollectionsKt.last(previousQualities);
          Intrinsics.checkNotNullExpressionValue(connectionQuality, "previousQuality");

          ConnectionEntry updatedQuality = new ConnectionEntry(connectionQuality, capableConnection);
          // Removing and then adding moves the updated entry to the end, so it remains the last
          // match for its type.
          ConnectionMediator.this.connectionQualities.remove(connectionQuality);
          ConnectionMediator.this.connectionQualities.add(updatedQuality);
        }
        return CollectionsKt.plus((Iterable) connectionList, capableConnection);
      }

      UpdateQualityFunction() {
        super(1);
      }
    }

    this.connections.update(new UpdateQualityFunction());
  }

  /**
   * Looks up connections with no command and an association flag that is always true, so the
   * filter accepts any non-empty list.
   */
  public static Single findCapableConnections(ConnectionMediator mediator) {
    Observable alwaysAssociated = Observable.just(Boolean.TRUE);
    Intrinsics.checkNotNullExpressionValue(alwaysAssociated, "Observable.just(true)");
    return mediator.findCapableConnections2(null, alwaysAssociated);
  }

  /**
   * Find the best capable connection that supports the given {@link DeviceCommand} or throws. If
   * there is no capable connections at the time, but there is potentially one in the future, this
   * method will attempt to return once one becomes available, or timeout if none are available.
   */
  public final synchronized Single<DeviceSession> findCapableConnections2(
      DeviceCommand<?> command,
      Observable<Boolean> isProductAssociated
  ) {
    Intrinsics.checkNotNullParameter(isProductAssociated, "isProductAssociated");
    // The search starts on the io scheduler. CapableConnectionFinder turns the Unit into a Single
    // that emits the first non-empty capable list or fails after 30000 ms.
    Single capableConnections = Single.just(Unit.INSTANCE).subscribeOn(Schedulers.io()).flatMap((Function) (new CapableConnectionFinder<>(this, isProductAssociated, command)));
    Intrinsics.checkNotNullExpressionValue(capableConnections, "Single.just(Unit)\n      \u2026     })\n                }");
    Single chosenConnection = capableConnections.map((Function) (new Function() {
      @Override
      public final Object apply(Object input) {
        List connectionList = (List) input;
        Intrinsics.checkNotNullParameter(connectionList, "capableConnections");
        Collection candidates = (Collection) connectionList;
        Function2 comparator = (Function2) new OrderConnectionsComparator(ConnectionMediator.this);
        // max returns the highest-ranked session, because compareConnections is positive when its
        // first argument ranks higher. The list cannot be empty here, since the finder filters
        // empty lists out.
        DeviceSession bestConnection = (DeviceSession) Collections.max(candidates, (Comparator) (new FunctionComparator(comparator)));
        // The type-name lists are built only when debug logging is on.
        if (LogSanitizer.isDebugEnabled()) {
          ErrorLogger logger = ProductCommHolder.getProductComm();
          Object[] logArgs = new Object[4];
          logArgs[0] = ConnectionTypeNames.getTypeName(bestConnection.connection.getConnectionType());
          Iterable capable = (Iterable) connectionList;
          Collection capableTypes = (Collection) (new ArrayList<>(CollectionsKt.collectionSizeOrDefault(capable, 10)));
          for (DeviceSession session : (Iterable<DeviceSession>) capable) {
            capableTypes.add(ConnectionTypeNames.getTypeName(session.connection.getConnectionType()));
          }

          logArgs[1] = (List) capableTypes;
          Iterable allConnections = (Iterable) connections.value;
          Collection allTypes = (Collection) (new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allConnections, 10)));
          for (DeviceSession session : (Iterable<DeviceSession>) allConnections) {
            allTypes.add(ConnectionTypeNames.getTypeName(session.connection.getConnectionType()));
          }

          logArgs[2] = (List) allTypes;
          logArgs[3] = command;
          logger.debug("Chose connection %s out of capable %s out of all %s for %s", logArgs);
        }
        return bestConnection;
      }
    }));
    Intrinsics.checkNotNullExpressionValue(chosenConnection, "findCapableConnections(d\u2026nection\n                }");
    return chosenConnection;
  }

  /**
   * Keeps the failures whose elapsedRealtime stamp is younger than FAILURE_WINDOW_MS.
   * recordFailure stamps failures with the same clock, so they compare directly. Example with a
   * 32000 ms window: a failure stamped 40000 ms ago is dropped, and one stamped 10000 ms ago is
   * kept.
   */
  private static List<Pair<Long, Throwable>> getRecentFailures(ErrorTracker connectionQuality) {
    Intrinsics.checkNotNullParameter(connectionQuality, "connectionQuality");

    long now = SystemClock.elapsedRealtime();

    // Copying first lets the filter iterate over a snapshot instead of the live deque.
    List errors = Collections.unmodifiableList(
        CollectionsKt.toMutableList(
            (Collection) connectionQuality.errors
        )
    );
    Intrinsics.checkNotNullExpressionValue(
        errors,
        "Collections.unmodifiable\u2026failures.toMutableList())"
    );

    Collection recent = (Collection) new ArrayList<>();
    for (Object failure : (Iterable) errors) {
      if (now - ((Number) ((Pair) failure).getFirst()).longValue() < FAILURE_WINDOW_MS) {
        recent.add(failure);
      }
    }
    List recentFailures = (List) recent;

    if (LogSanitizer.isDebugEnabled() && !recentFailures.isEmpty()) {
      ProductCommHolder.getProductComm().debug(
          "Number of failures within "
              + FAILURE_WINDOW_MS
              + ": "
              + recentFailures.size()
      );
    }

    return recentFailures;
  }

  /**
   * A positive result means connection1 ranks higher. Each session is judged by the first quality
   * entry of its type. Fewer recent failures win, then larger capacity, then the later discovery
   * timestamp. Example: 0 failures against 2 returns 1; with equal failures and capacities 4 and
   * 2, the result is 1.
   */
  private int compareConnections(DeviceSession connection1, DeviceSession connection2) {
    long timestamp1 = connection1.connection.getDiscoveryInfo().getTimestamp();
    long timestamp2 = connection2.connection.getDiscoveryInfo().getTimestamp();

    ConnectionEntry quality1 = null;
    for (ConnectionEntry entry : this.connectionQualities) {
      if (entry.connectionType == connection1.connection.getConnectionType()) {
        quality1 = entry;
        break;
      }
    }

    ConnectionEntry quality2 = null;
    for (ConnectionEntry entry : this.connectionQualities) {
      if (entry.connectionType == connection2.connection.getConnectionType()) {
        quality2 = entry;
        break;
      }
    }

    // These should never be null
    if (quality1 != null && quality2 != null) {
      int connection1FailureCount = getRecentFailures(quality1.quality).size();
      int connection2FailureCount = getRecentFailures(quality2.quality).size();

      // Order based on least amount of failures
      if (connection1FailureCount < connection2FailureCount) {
        return 1;
      } else if (connection1FailureCount > connection2FailureCount) {
        return -1;
      } else {
        // Then prioritize best signal strength
        if (quality1.quality.capacity > quality2.quality.capacity) {
          return 1;
        } else if (quality1.quality.capacity < quality2.quality.capacity) {
          return -1;
        } else {
          // Finally, order based on timestamp
          long diff = timestamp1 - timestamp2;
          return (int) diff;
        }
      }
    }

    ProductCommHolder.getProductComm().warn(
        "Impossible, connectionQuality's are never removed. connections %s, qualities %s",
        this.connections,
        this.connectionQualities
    );
    // If either entry is missing, a warning is logged and connection1 ranks lower.
    return -1;
  }

  /**
   * Synchronized on the mediator, like findCapableConnections2. The failure is stamped with
   * elapsedRealtime and added to the first entry of the connection's type; nothing is recorded
   * when no entry matches. ConnectionAdder makes later entries of a type share this deque, so they
   * see the failure too.
   */
  public final synchronized void recordFailure(
      DeviceConnection2 connection,
      Throwable reason
  ) {
    Intrinsics.checkNotNullParameter(connection, "connection");
    Intrinsics.checkNotNullParameter(reason, "reason");

    ConnectionEntry target = null;
    for (ConnectionEntry entry : this.connectionQualities) {
      if (entry.connectionType == connection.getConnectionType()) {
        target = entry;
        break;
      }
    }

    if (target != null) {
      ErrorTracker quality = target.quality;
      if (quality != null) {
        quality.errors.add(TuplesKt.to(SystemClock.elapsedRealtime(), reason));
        return;
      }
    }
  }

  @Override
  public final String toString() {
    ToStringStyle style = (ToStringStyle) NonNullToStringStyle.getDefaultStyle();
    String description = new ToStringBuilder(this, style).append("connections", this.connections.value).build();
    Intrinsics.checkNotNullExpressionValue(description, "ToStringBuilder(this, Sh\u2026\n                .build()");
    return description;
  }

  /**
   * Type 10003 is the LAN type; ListenerConnectionUpdater uses this check to decide whether
   * Bluetooth sessions are skipped.
   */
  public static final boolean isLanConnection(DeviceSession session) {
    return session.connection.getConnectionType() == 10003;
  }

  /**
   * Type 10001 is the Bluetooth type; such sessions are dropped from listeners while a LAN session
   * exists.
   */
  public static final boolean isBluetoothConnection(DeviceSession session) {
    return session.connection.getConnectionType() == 10001;
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(byte ignored) {
      this();
    }
  }
}
