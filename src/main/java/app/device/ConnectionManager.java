/*
 * Keeps a map of pending device connections keyed by address and connection type, and derives from
 * it a live list of capable sessions and a combined status feed. processDiscoveryInfo folds each
 * discovery list into the map: new keys get attempts from createCapableConnections, and entries
 * superseded by a newer sighting are disposed and dropped. The constructor's subscription watches
 * each listed session through getOrCreateCapableConnection until it reports status 5, 6 or 7,
 * which removes its entry. Foreground events and status 6 call retryCreatingConnections, which
 * feeds retryable infos back through processDiscoveryInfo.
 */
package app.device;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.observable.ObservableFlatMap;
import io.reactivex.internal.operators.single.SingleFromUnsafeSource;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.rxkotlin.ObservableKt;
import io.reactivex.rxkotlin.Singles;
import io.reactivex.schedulers.Schedulers;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class ConnectionManager {
    /**
     * Holds one status watch per key, shared across every re-emission of the session list. An
     * entry is removed when its watch fires, in StatusChangeHandler.
     */
    private final ConcurrentHashMap<ConnectionKey, Observable<Integer>> connectionCache;
    private final ConnectionResolver deviceConnectionFactory;
    private final DiscoveryListener listener;
    /**
     * Source for retries. It starts empty, so a retry before any list is stored rebuilds nothing.
     */
    final AtomicReference<List<DeviceInfo>> latestDiscoveryList = new AtomicReference<>((List) EmptyList.INSTANCE);
    /**
     * Holds in-flight and live connections. It is changed through update with an
     * old-map-to-new-map function, and both derived streams start from it.
     */
    final ValueSubject<Map<ConnectionKey, PendingConnection>> pendingConnections = new ValueSubject<>(MapsKt.emptyMap());
    /**
     * Replays the latest list to late subscribers. Nothing flows until connect is called in
     * processDiscoveryInfo.
     */
    final ConnectableObservable<List<DeviceSession>> capableConnections;
    final Observable<List<DeviceFactoryConnectionState>> capableConnectionStatuses;
    public static final Companion Companion = new Companion((byte) 0);

    public ConnectionManager(AppBackgroundTracker appLifecycleManager, ConnectionResolver deviceConnectionFactory, DiscoveryListener listener) {
        Intrinsics.checkParameterIsNotNull(appLifecycleManager, "appLifecycleManager");
        Intrinsics.checkParameterIsNotNull(deviceConnectionFactory, "deviceConnectionFactory");
        this.deviceConnectionFactory = deviceConnectionFactory;
        this.listener = listener;
        this.connectionCache = new ConcurrentHashMap<>();
        // For each distinct map, switchMap subscribes to a combineLatest over the entries'
        // observables and drops the previous combination, so removed entries stop counting.
        // Placeholders are then filtered out and repeated lists are skipped.
        ConnectableObservable capable = this.pendingConnections.asObservable().distinctUntilChanged(Functions.identity()).switchMap(PendingCapableMerger.INSTANCE).map(NonNullConnectionsFilter.INSTANCE).distinctUntilChanged(Functions.identity()).doOnNext(CapableConnectionsLogger.INSTANCE).replay(1);
        Intrinsics.checkExpressionValueIsNotNull(capable, "pendingConnections.updat\u2026               .replay(1)");
        this.capableConnections = capable;
        // Not replayed: each subscriber runs its own switchMap over the pending map.
        Observable statuses = this.pendingConnections.asObservable().distinctUntilChanged(Functions.identity()).switchMap(PendingStatusMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(statuses, "pendingConnections.updat\u2026t()\n                    }");
        this.capableConnectionStatuses = statuses;
        // This subscription, with no consumer, keeps each listed session's status watch running.
        // switchMap re-merges the cached watches on every new list, and the cache keeps a session
        // from being watched twice.
        this.capableConnections.distinctUntilChanged(Functions.identity()).switchMap(new Function() {
            @Override
            public final Object apply(Object obj) {
                List<? extends DeviceSession> list = (List) obj;
                Intrinsics.checkParameterIsNotNull(list, "capableConnections");
                Iterable iterable = list;
                List list2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    list2.add(ConnectionManager.access$getOrCreateCapableConnection(ConnectionManager.this, (DeviceSession) it.next()));
                }
                return ObservableKt.merge((Iterable) list2);
            }
        }).subscribe();
        ((Observable) appLifecycleManager.backgroundState.getValue()).filter(ForegroundPredicate.INSTANCE).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                ConnectionManager.access$retryCreatingConnections(ConnectionManager.this);
            }
        }, new ErrorConsumer(new ErrorReporter(ProductCommHolder.getProductComm())));
    }

    /**
     * Static accessors let the helper classes in this package reach the manager's state.
     */
    public static final ConcurrentHashMap access$getConnectionCache$p(ConnectionManager connectionManager) {
        return connectionManager.connectionCache;
    }

    public static final ValueSubject access$getPendingConnections$p(ConnectionManager connectionManager) {
        return connectionManager.pendingConnections;
    }

    public static final AtomicReference access$getLatestDiscoveryList$p(ConnectionManager connectionManager) {
        return connectionManager.latestDiscoveryList;
    }

    public static final DiscoveryListener access$getListener$p(ConnectionManager connectionManager) {
        return connectionManager.listener;
    }

    /**
     * Folds one discovery list into the pending map in a single update, then connects
     * capableConnections. A device missing from the list keeps its entry; only a newer sighting
     * with the same id and type removes it.
     */
    final void processDiscoveryInfo(List<? extends DeviceInfo> list) {
        ProductCommHolder.getProductComm().debug("Processing discovery info %s", list);
        final class PendingConnectionsUpdate extends Lambda implements Function1 {
            PendingConnectionsUpdate() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                Map map = (Map) obj;
                Intrinsics.checkParameterIsNotNull(map, "connections");
                List newConnections = ConnectionManager.access$buildPendingConnections(ConnectionManager.this, list, map);
                Map staleConnections = ConnectionManager.access$retainUnmatchedConnections(list, map);
                if (!((Collection) newConnections).isEmpty()) {
                    ProductCommHolder.getProductComm().debug("New connections: " + newConnections);
                }
                if (!staleConnections.isEmpty()) {
                    ProductCommHolder.getProductComm().debug("Connections to remove: " + staleConnections);
                    // Disposing here cancels the stale entries' attempts before the new map is
                    // published.
                    for (Map.Entry entry : (Set<Map.Entry>) staleConnections.entrySet()) {
                        ((PendingConnection) entry.getValue()).disposable.dispose();
                    }
                }
                Iterable pairs = (Iterable) newConnections;
                Intrinsics.checkParameterIsNotNull(map, "$this$plus");
                Intrinsics.checkParameterIsNotNull(pairs, "pairs");
                Map merged;
                // The old map is copied rather than changed, so holders of the previous value see
                // no mutation. An empty old map lets the pairs alone form the result.
                if (map.isEmpty()) {
                    merged = MapsKt.toMap(pairs);
                } else {
                    merged = new LinkedHashMap(map);
                    MapsKt.putAll(merged, pairs);
                }
                // New keys come from keys absent in the map and stale keys from keys present in
                // it. The removal therefore never drops an entry that was just added.
                return MapsKt.minus(merged, (Iterable) staleConnections.keySet());
            }
        }
        this.pendingConnections.update(new PendingConnectionsUpdate());
        // The first call starts the replay. A later call on an already connected replay keeps the
        // existing connection.
        this.capableConnections.connect();
    }

    /**
     * Builds the shared observable for one discovery info, with one attempt chain per
     * DeviceConnection2. The chains are merged with delayed errors, so one failed attempt does not
     * cancel the others. Each success becomes a present DeviceOptional, and an error at the end
     * goes to CapableConnectionErrorHandler.
     */
    private final Observable<DeviceOptional<DeviceSession>> createCapableConnections(List<? extends DeviceConnection2> list, DeviceInfo discoveryInfo, CompositeDisposable compositeDisposable) {
        Iterable<? extends DeviceConnection2> iterable = list;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (DeviceConnection2 connection : iterable) {
            // Per connection: zip the two values, fetch capabilities with timeout retries, report
            // fetch errors to the listener, run on the io scheduler, log on subscribe, then build
            // the session.
            Single capable = Singles.INSTANCE.zip((SingleSource) connection.getStatusName(), (SingleSource) connection.getHostAddress()).flatMap(new CapabilityFetcher<>(connection)).doOnError(new ConnectionErrorReporter<>(this, connection)).subscribeOn(Schedulers.io()).doOnSubscribe(new CreationLogger(connection)).map(new CapableConnectionBuilder<>(connection));
            // Applies the connection's own error transform to the attempt, like compose. A plain
            // SingleSource result is wrapped into a Single.
            SingleSource source = ObjectHelper.requireNonNull(connection.getErrorTransform(), "transformer is null").apply(capable);
            ObjectHelper.requireNonNull(source, "source is null");
            // FailureHandler sees only the errors that survive the transform, and it closes this
            // connection.
            Single single = (source instanceof Single ? RxJavaPlugins.onAssembly((Single) source) : RxJavaPlugins.onAssembly(new SingleFromUnsafeSource<>(source))).doOnError(new FailureHandler<>(this, connection));
            Intrinsics.checkExpressionValueIsNotNull(single, "Singles.INSTANCE.zip(deviceConnec\u2026ion.close()\n            }");
            arrayList.add(single.toObservable());
        }
        Iterable observables = (List) arrayList;
        Intrinsics.checkParameterIsNotNull(observables, "$receiver");
        ObservableSource sources = (ObservableSource) ObservableKt.toObservable(observables);
        ObjectHelper.requireNonNull(sources, "sources is null");
        // Behaves like Observable.mergeDelayError: concurrency is unlimited, and errors are held
        // until every attempt has finished.
        Observable merged = RxJavaPlugins.onAssembly(new ObservableFlatMap<>(sources, Functions.identity(), true, Integer.MAX_VALUE, Flowable.bufferSize()));
        Intrinsics.checkExpressionValueIsNotNull(merged, "Observable.mergeDelayError(this.toObservable())");
        // startWith gives the combineLatest in PendingCapableMerger a value at once.
        // replay(1).autoConnect starts the attempts on the first subscriber and shares them
        // afterwards, so a switchMap resubscription does not restart them. DisposableCloser stores
        // the upstream handle in compositeDisposable, so disposing the entry cancels the attempts.
        Observable connections = merged.map(ConnectionWrapper.INSTANCE).onErrorReturn(new CapableConnectionErrorHandler<>(this, discoveryInfo, compositeDisposable)).startWith(new DeviceOptional<>(null)).replay(1).autoConnect(1, new DisposableCloser<>(compositeDisposable));
        Intrinsics.checkExpressionValueIsNotNull(connections, "connections\n            \u2026it)\n                    }");
        return connections;
    }

    /**
     * Creates entries only for discovery infos whose address-and-type key is not yet in the map.
     * Each new entry gets its own CompositeDisposable and the connections from the factory, and
     * its observable is assembled but not started. Example: the map holds (A,1) and the list has
     * infos at (A,1) and (B,1), so one pair is built, for (B,1).
     */
    public static final List access$buildPendingConnections(ConnectionManager connectionManager, List list, Map map) {
        Iterable iterable = list;
        ArrayList arrayList = new ArrayList();
        for (Object item : iterable) {
            DeviceInfo discoveryInfo = (DeviceInfo) item;
            if (!map.containsKey(new ConnectionKey(discoveryInfo.getAddress(), discoveryInfo.getConnectionType()))) {
                arrayList.add(item);
            }
        }
        Iterable<DeviceInfo> iterable2 = (List) arrayList;
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
        for (DeviceInfo discoveryInfo2 : iterable2) {
            CompositeDisposable compositeDisposable = new CompositeDisposable();
            List<? extends DeviceConnection2> connectionsFor = connectionManager.deviceConnectionFactory.connectionsFor(discoveryInfo2);
            arrayList2.add(TuplesKt.to(new ConnectionKey(discoveryInfo2.getAddress(), discoveryInfo2.getConnectionType()), new PendingConnection(connectionsFor, discoveryInfo2, connectionManager.createCapableConnections(connectionsFor, discoveryInfo2, compositeDisposable), compositeDisposable)));
        }
        return (List) arrayList2;
    }

    /**
     * Returns the entries to remove, not the ones to keep. An entry is returned when the list
     * holds an info with the same id and connection type, is not isSameConnection with it, and has
     * a strictly larger timestamp. Example: an entry with id X at address A stamped 100 meets X at
     * B stamped 200, so the A entry is returned. At stamp 100, or on the same connection, the
     * entry stays.
     */
    public static final Map access$retainUnmatchedConnections(List list, Map map) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            PendingConnection pendingConnection = (PendingConnection) entry.getValue();
            boolean superseded = false;
            Iterable iterable = list;
            // An empty list skips the scan, so nothing counts as superseded.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    DeviceInfo discoveryInfo = (DeviceInfo) it.next();
                    if (Intrinsics.areEqual(discoveryInfo.getId(), pendingConnection.discoveryInfo.getId()) && discoveryInfo.getConnectionType() == pendingConnection.discoveryInfo.getConnectionType() && !discoveryInfo.isSameConnection(pendingConnection.discoveryInfo) && discoveryInfo.getTimestamp() > pendingConnection.discoveryInfo.getTimestamp()) {
                        superseded = true;
                        break;
                    }
                }
            }
            if (superseded) {
                linkedHashMap.put(entry.getKey(), entry.getValue());
            }
        }
        return linkedHashMap;
    }

    /**
     * Returns the status watch for a session's key, creating it if absent. The watch turns
     * statuses into codes, waits for the first 5, 6 or 7, runs StatusChangeHandler once and
     * completes. autoConnect with an ignored handle keeps it running after switchMap unsubscribes.
     */
    public static final Observable access$getOrCreateCapableConnection(ConnectionManager connectionManager, DeviceSession capableConnection) {
        ConnectionKey connectionKey = new ConnectionKey(capableConnection.connection.getDiscoveryInfo().getAddress(), capableConnection.connection.getConnectionType());
        Observable<Integer> observable = connectionManager.connectionCache.get(connectionKey);
        if (observable != null) {
            return observable;
        }
        Observable statusObservable = capableConnection.connection.getStatusObservable().asObservable().map(StatusExtractor.INSTANCE).filter(ActiveStatusPredicate.INSTANCE).take(1L).doOnNext(new StatusChangeHandler(connectionManager, capableConnection, connectionKey)).replay(1).autoConnect(1, Functions.emptyConsumer());
        Intrinsics.checkExpressionValueIsNotNull(statusObservable, "capableConnection.connec\u2026           .autoConnect()");
        // If another thread stored a watch first, that watch is returned and this unstarted one is
        // dropped, so a key has one running watch.
        Observable<Integer> putIfAbsent = connectionManager.connectionCache.putIfAbsent(connectionKey, statusObservable);
        return putIfAbsent != null ? putIfAbsent : statusObservable;
    }

    /**
     * Re-runs processDiscoveryInfo with the retryable infos from the latest list. Keys still
     * pending are skipped by buildPendingConnections, so only removed entries are rebuilt.
     */
    public static final void access$retryCreatingConnections(ConnectionManager connectionManager) {
        Iterable<DeviceInfo> iterable = connectionManager.latestDiscoveryList.get();
        Intrinsics.checkExpressionValueIsNotNull(iterable, "latestDiscoveryList.get()");
        ArrayList arrayList = new ArrayList();
        for (DeviceInfo discoveryInfo : iterable) {
            if (discoveryInfo.getTypeGroup().isRetryable()) {
                arrayList.add(discoveryInfo);
            }
        }
        List list = (List) arrayList;
        ProductCommHolder.getProductComm().debug("Retrying creating connections with discovery info: %s", list);
        connectionManager.processDiscoveryInfo(list);
    }

    /**
     * One discovery info's entry: its connections, the shared observable of its session, and the
     * composite whose disposal cancels the attempts. equals covers all four fields. Observable and
     * CompositeDisposable compare by identity, so entries built separately never match, and
     * distinctUntilChanged on the map skips only updates that kept the same entries.
     */
    static final class PendingConnection {
        final CompositeDisposable disposable;
        final DeviceInfo discoveryInfo;
        final Observable<DeviceOptional<DeviceSession>> capableConnectionObservable;
        final List<DeviceConnection2> deviceConnections;

        public PendingConnection(List<? extends DeviceConnection2> list, DeviceInfo discoveryInfo, Observable<DeviceOptional<DeviceSession>> observable, CompositeDisposable compositeDisposable) {
            Intrinsics.checkParameterIsNotNull(list, "deviceConnections");
            Intrinsics.checkParameterIsNotNull(discoveryInfo, "discoveryInfo");
            Intrinsics.checkParameterIsNotNull(observable, "capableConnectionObservable");
            Intrinsics.checkParameterIsNotNull(compositeDisposable, "disposable");
            this.deviceConnections = (List<DeviceConnection2>) list;
            this.discoveryInfo = discoveryInfo;
            this.capableConnectionObservable = observable;
            this.disposable = compositeDisposable;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof PendingConnection) {
                    PendingConnection pendingConnection = (PendingConnection) obj;
                    if (Intrinsics.areEqual(this.deviceConnections, pendingConnection.deviceConnections) && Intrinsics.areEqual(this.discoveryInfo, pendingConnection.discoveryInfo) && Intrinsics.areEqual(this.capableConnectionObservable, pendingConnection.capableConnectionObservable) && Intrinsics.areEqual(this.disposable, pendingConnection.disposable)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            List<DeviceConnection2> list = this.deviceConnections;
            int i = 0;
            int hashCode = (list != null ? list.hashCode() : 0) * 31;
            DeviceInfo discoveryInfo = this.discoveryInfo;
            int hashCode2 = (hashCode + (discoveryInfo != null ? discoveryInfo.hashCode() : 0)) * 31;
            Observable<DeviceOptional<DeviceSession>> observable = this.capableConnectionObservable;
            int hashCode3 = (hashCode2 + (observable != null ? observable.hashCode() : 0)) * 31;
            CompositeDisposable compositeDisposable = this.disposable;
            if (compositeDisposable != null) {
                i = compositeDisposable.hashCode();
            }
            return hashCode3 + i;
        }

        @Override
        public final String toString() {
            return "PendingConnection(deviceConnections=" + this.deviceConnections + ", discoveryInfo=" + this.discoveryInfo + ", capableConnectionObservable=" + this.capableConnectionObservable + ", disposable=" + this.disposable + ")";
        }
    }

    /**
     * Key of a pending entry: the address plus the connection type code. Two infos with the same
     * address and type share one entry. toString prints both values, the type by name, without the
     * class name.
     */
    static final class ConnectionKey {
        private final String address;
        private final int type;

        public ConnectionKey(String address, int type) {
            Intrinsics.checkParameterIsNotNull(address, "address");
            this.address = address;
            this.type = type;
        }

        @Override
        public final String toString() {
            CompactToStringStyle compactStyle = new CompactToStringStyle();
            compactStyle.setUseClassName(false);
            ToStringStyle toStringStyle = (ToStringStyle) compactStyle;
            String result = new ToStringBuilder(this, toStringStyle).append(this.address).append(ConnectionTypeNames.getTypeName(this.type)).build();
            Intrinsics.checkExpressionValueIsNotNull(result, "ToStringBuilder(this, Sh\u2026                 .build()");
            return result;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ConnectionKey) {
                    ConnectionKey connectionKey = (ConnectionKey) obj;
                    if (Intrinsics.areEqual(this.address, connectionKey.address) && this.type == connectionKey.type) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            String str = this.address;
            return ((str != null ? str.hashCode() : 0) * 31) + this.type;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
