/*
 * Routes device commands to connections and retries them on failure. performCommand hands the
 * command to the CommandSequencer together with a PerformCommand reference. When the sequencer
 * invokes that reference, executeCommandOnConnections asks the ConnectionMediator for a capable
 * connection and flatMaps into ExecuteOnConnection. ExecuteOnConnection's error path may call back
 * into executeCommandOnConnections with a growing list of earlier errors, which combineErrors
 * finally merges. Events for each stage go to the optional CommandEventListener, and the
 * constructor registers closeUnusedBluetoothConnections with the sequencer.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.exception.ExceptionUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeoutException;
















public final class CommandRouter {
    private final DiscoveredDevice3 discovery;
    /**
     * Package-visible so ErrorRetryHandler can record a failed connection before retrying.
     */
    final ConnectionMediator mediator;
    /**
     * May be null; each use checks for null before sending an event.
     */
    private final CommandEventListener eventListener;
    /**
     * Passed to the mediator on every connection search.
     */
    private final Observable<Boolean> isProductAssociated;
    private final CommandSequencer sequencer;

    /**
     * Every argument except commandEventListener is required.
     */
    public CommandRouter(DiscoveredDevice3 discoveredDevice3, ConnectionMediator connectionMediator, CommandEventListener commandEventListener, Observable<Boolean> isProductAssociated, CommandSequencer commandSequencer) {
        Intrinsics.checkParameterIsNotNull(discoveredDevice3, "discovery");
        Intrinsics.checkParameterIsNotNull(connectionMediator, "mediator");
        Intrinsics.checkParameterIsNotNull(isProductAssociated, "isProductAssociated");
        Intrinsics.checkParameterIsNotNull(commandSequencer, "sequencer");
        this.discovery = discoveredDevice3;
        this.mediator = connectionMediator;
        this.eventListener = commandEventListener;
        this.isProductAssociated = isProductAssociated;
        this.sequencer = commandSequencer;
        // Reference to closeUnusedBluetoothConnections, handed to the sequencer
        final class CloseUnusedListener extends FunctionReference implements Function0 {
            @Override
            public final Object invoke() {
                ((CommandRouter) receiver).closeUnusedBluetoothConnections();
                return Unit.INSTANCE;
            }

            CloseUnusedListener(CommandRouter router) {
                super(0, router);
            }

            @Override
            public final String getName() {
                return "closeUnusedBluetoothConnections";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(CommandRouter.class);
            }

            @Override
            public final String getSignature() {
                return "closeUnusedBluetoothConnections$productCommunication_productionRelease()V";
            }
        }
        // Registration happens during construction, so the sequencer holds a reference to this
        // router from then on.
        this.sequencer.addCloseUnusedListener((Function0) new CloseUnusedListener(this));
    }

    /**
     * Static accessor used by the callback classes in this package.
     */
    public static final CommandEventListener getEventListener(CommandRouter bVar) {
        return bVar.eventListener;
    }

    /**
     * Runs one more attempt of the command, carrying the given earlier errors.
     */
    public static final Single performCommandAttempt(CommandRouter bVar, DeviceCommand deviceCommand, List list) {
        return bVar.executeCommandOnConnections(deviceCommand, list);
    }

    public static final DiscoveredDevice3 getDiscovery(CommandRouter bVar) {
        return bVar.discovery;
    }

    /**
     * Collects sessions whose executor's audio source reports unused, takes their connections, and
     * keeps those with connection type 10001 and current status state 3.
     */
    public final void closeUnusedBluetoothConnections() {
        Iterable<DeviceSession> sessions = (Iterable) this.mediator.getConnectionList();
        Collection unusedSessions = new ArrayList();
        for (Object next : sessions) {
            if (((DeviceSession) next).executor.getAudioSource().isUnused()) {
                unusedSessions.add(next);
            }
        }
        Iterable<DeviceSession> unusedList = (List) unusedSessions;
        Collection connections = new ArrayList(CollectionsKt.collectionSizeOrDefault(unusedList, 10));
        for (DeviceSession session : unusedList) {
            connections.add(session.connection);
        }
        Iterable connectionList = (List) connections;
        Collection openBluetoothConnections = new ArrayList();
        for (Object next : connectionList) {
            DeviceConnection2 connection = (DeviceConnection2) next;
            // The status is read synchronously with get() on the status observable and cast to
            // ConnectionStatus.
            if (connection.getConnectionType() == 10001 && ((ConnectionManager2.ConnectionStatus) connection.getStatusObservable().get()).state == 3) {
                openBluetoothConnections.add(next);
            }
        }
        // Nothing is done with the matching connections
        for (Object connection : (List) openBluetoothConnections) {
        }
    }

    /**
     * The returned Single does nothing until subscribed. Subscribing enqueues the command and
     * sends an "enqueued" event, and disposing it sends "unsubscribed". The sequencer decides when
     * PerformCommand runs.
     */
    public final <T> Single<T> performCommand(final DeviceCommand<T> deviceCommand) {
        Intrinsics.checkParameterIsNotNull(deviceCommand, "command");
        Single b = this.sequencer.enqueue(deviceCommand, (Function1) new PerformCommand(this)).doOnSubscribe((Consumer) new Consumer() {
            @Override
            public final void accept(Object obj) {
                CommandEventListener c = CommandRouter.getEventListener(CommandRouter.this);
                if (c != null) {
                    DiscoveryEventFactory discoveryEventFactory = DiscoveryEventFactory.INSTANCE;
                    c.onEvent(DiscoveryEventFactory.buildCommandEvent(CommandRouter.getDiscovery(CommandRouter.this), "enqueued", deviceCommand, null, 24));
                }
            }
        }).doOnDispose((Action) new Action() {
            @Override
            public final void run() {
                CommandEventListener c = CommandRouter.getEventListener(CommandRouter.this);
                if (c != null) {
                    DiscoveryEventFactory discoveryEventFactory = DiscoveryEventFactory.INSTANCE;
                    c.onEvent(DiscoveryEventFactory.buildCommandEvent(CommandRouter.getDiscovery(CommandRouter.this), "unsubscribed", deviceCommand, null, 24));
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(b, "sequencer.enqueue(comman\u2026mmand))\n                }");
        return RxTransformers.assertNotOnMainThreadSingle(b);
    }

    final <T> Single<T> executeCommandOnConnections(final DeviceCommand<T> deviceCommand, final List<? extends Throwable> list) {
        // If the connection search fails, "No more connections" is logged and an error event is
        // sent. The Single then fails with that error merged with all earlier attempt errors,
        // which ends the retries. Otherwise the found session goes to ExecuteOnConnection, which
        // carries the same error list.
        Single j = RxTransformers.assertNotOnMainThreadSingle(this.mediator.findCapableConnections2(deviceCommand, this.isProductAssociated)).onErrorResumeNext((Function) new Function() {
            @Override
            public final Object apply(Object obj) {
                Throwable th = (Throwable) obj;
                Intrinsics.checkParameterIsNotNull(th, "ex");
                ProductCommHolder.getProductComm().debug("No more connections for " + CommandNamesKt.getCommandName(deviceCommand));
                CommandEventListener c = CommandRouter.getEventListener(CommandRouter.this);
                if (c != null) {
                    DiscoveryEventFactory discoveryEventFactory = DiscoveryEventFactory.INSTANCE;
                    c.onEvent(DiscoveryEventFactory.buildErrorEvent(CommandRouter.getDiscovery(CommandRouter.this), deviceCommand, th));
                }
                return Single.error(CommandRouter.combineErrors(th, list));
            }
        }).flatMap((Function) new ExecuteOnConnection(this, deviceCommand, list));
        Intrinsics.checkExpressionValueIsNotNull(j, "mediator.getPreferredCon\u2026      }\n                }");
        return j;
    }

    @Override
    public final String toString() {
        // Only the mediator appears in the text.
        ToStringStyle style = NonNullToStringStyle.getDefaultStyle();
        String yr = new ToStringBuilder(this, style).append("mediator", this.mediator).build();
        Intrinsics.checkExpressionValueIsNotNull(yr, "ToStringBuilder(this, Sh\u2026\n                .build()");
        return yr;
    }

    /**
     * Kotlin-style function reference to this router's command execution, handed to the sequencer
     * as the perform callback.
     */
    final class PerformCommand extends FunctionReference implements Function1 {
        @Override
        public final String getName() {
            return "performCommand";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(CommandRouter.class);
        }

        @Override
        public final String getSignature() {
            return "performCommand$productCommunication_productionRelease(Lcom/tellalin/mobile/productcommunication/device/command/DeviceCommand;)Lio/reactivex/Single;";
        }

        PerformCommand(CommandRouter bVar) {
            super(1, bVar);
        }

        @Override
        public final Object invoke(Object obj) {
            DeviceCommand deviceCommand = (DeviceCommand) obj;
            Intrinsics.checkParameterIsNotNull(deviceCommand, "p1");
            CommandRouter bVar = (CommandRouter) this.receiver;
            Intrinsics.checkParameterIsNotNull(deviceCommand, "command");
            // Each sequenced run starts with an empty error list, and success or final failure is
            // logged once, after all retries.
            Single g = bVar.executeCommandOnConnections(deviceCommand, new ArrayList()).doOnSuccess((Consumer) new SuccessLogger(deviceCommand)).doOnError((Consumer) new FailureLogger(deviceCommand));
            Intrinsics.checkExpressionValueIsNotNull(g, "performCommand(command, \u2026failed out completely\") }");
            return g;
        }
    }

    /**
     * Returns th alone when there are no earlier errors; otherwise it returns a CompositeException
     * with th first, followed by the list in order. Example: th = E3 with list [E2, E1] gives a
     * composite of E3, E2, E1.
     */
    public static final Throwable combineErrors(Throwable th, List list) {
        if (list.isEmpty()) {
            return th;
        }
        return new CompositeException((Iterable) CollectionsKt.plus((Collection) CollectionsKt.listOf(th), (Iterable) list));
    }

    /**
     * Searches the cause chain for exact exception classes. A TimeoutException anywhere makes the
     * answer z, the command's singleton flag. Otherwise the error is retryable unless a
     * CommandAbortedException or UnsupportedOperationException appears. Example: a timeout on a
     * singleton command is retried, but on a non-singleton command it is not.
     */
    public static final boolean isRetryableError(Throwable th, boolean z) {
        if (ExceptionUtils.indexOfThrowable(th, TimeoutException.class) == -1) {
            return ExceptionUtils.indexOfThrowable(th, CommandAbortedException.class) == -1 && ExceptionUtils.indexOfThrowable(th, UnsupportedOperationException.class) == -1;
        }
        return z;
    }
}
