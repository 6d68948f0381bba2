package app.device;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeoutException;
import app.device.cbl;
import app.device.cbq;
import app.device.ccd;
import app.device.ccj;
import app.device.ccn;
import app.device.cco;
import app.device.ckj;
import app.device.cku;
import app.device.cng;
import app.device.cnh;
import app.device.col;
import app.device.com_2;
import app.device.coy;
import app.device.cpx;
import app.device.cse;
import app.device.csg;
import app.device.csi;

/**
 * Sends commands through the sequencer onto capable connections, retrying on other connections for
 * errors that can be retried.
 */
public final class CommandRouter {
    private final DiscoveredDevice3 discovery;
    final ConnectionMediator mediator;
    private final CommandEventListener eventListener;
    private final cbl<Boolean> isProductAssociated;
    private final CommandSequencer sequencer;

    public CommandRouter(DiscoveredDevice3 discoveredDevice3, ConnectionMediator connectionMediator, CommandEventListener commandEventListener, cbl<Boolean> isProductAssociated, CommandSequencer commandSequencer) {
        com_2.e(discoveredDevice3, "discovery");
        com_2.e(connectionMediator, "mediator");
        com_2.e(isProductAssociated, "isProductAssociated");
        com_2.e(commandSequencer, "sequencer");
        this.discovery = discoveredDevice3;
        this.mediator = connectionMediator;
        this.eventListener = commandEventListener;
        this.isProductAssociated = isProductAssociated;
        this.sequencer = commandSequencer;
        // Reference to closeUnusedBluetoothConnections, handed to the sequencer
        final class CloseUnusedListener extends col implements cng {
            @Override
            public final Object invoke() {
                ((CommandRouter) receiver).closeUnusedBluetoothConnections();
                return ckj.bZA;
            }

            CloseUnusedListener(CommandRouter router) {
                super(0, router);
            }

            @Override
            public final String getName() {
                return "closeUnusedBluetoothConnections";
            }

            @Override
            public final cpx getOwner() {
                return coy.B(CommandRouter.class);
            }

            @Override
            public final String getSignature() {
                return "closeUnusedBluetoothConnections$productCommunication_productionRelease()V";
            }
        }
        this.sequencer.addCloseUnusedListener((cng) new CloseUnusedListener(this));
    }

    public static final CommandEventListener getEventListener(CommandRouter bVar) {
        return bVar.eventListener;
    }

    public static final cbq performCommandAttempt(CommandRouter bVar, DeviceCommand deviceCommand, List list) {
        return bVar.executeCommandOnConnections(deviceCommand, list);
    }

    public static final DiscoveredDevice3 getDiscovery(CommandRouter bVar) {
        return bVar.discovery;
    }

    /**
     * Filters unused sessions down to open Bluetooth connections (type 10001, state 3).
     */
    public final void closeUnusedBluetoothConnections() {
        Iterable<DeviceSession> sessions = (Iterable) this.mediator.getConnectionList();
        Collection unusedSessions = new ArrayList();
        for (Object next : sessions) {
            if (((DeviceSession) next).channel.getUsage().isUnused()) {
                unusedSessions.add(next);
            }
        }
        Iterable<DeviceSession> unusedList = (List) unusedSessions;
        Collection connections = new ArrayList(cku.a(unusedList, 10));
        for (DeviceSession session : unusedList) {
            connections.add(session.connection);
        }
        Iterable connectionList = (List) connections;
        Collection openBluetoothConnections = new ArrayList();
        for (Object next : connectionList) {
            DeviceConnection2 connection = (DeviceConnection2) next;
            if (connection.getConnectionType() == 10001 && ((ConnectionManager2.ConnectionStatus) connection.getStatusObservable().get()).state == 3) {
                openBluetoothConnections.add(next);
            }
        }
        // Nothing is done with the matching connections
        for (Object connection : (List) openBluetoothConnections) {
        }
    }

    /**
     * Queues the command in the sequencer. The listener hears "enqueued" when subscribed and
     * "unsubscribed" when disposed.
     */
    public final <T> cbq<T> performCommand(final DeviceCommand<T> deviceCommand) {
        com_2.e(deviceCommand, "command");
        cbq b = this.sequencer.enqueue(deviceCommand, (cnh) new PerformCommand(this)).f((ccn) new ccn() {
            @Override
            public final void accept(Object obj) {
                CommandEventListener c = CommandRouter.getEventListener(CommandRouter.this);
                if (c != null) {
                    DiscoveryEventFactory discoveryEventFactory = DiscoveryEventFactory.INSTANCE;
                    c.onCommandEvent(DiscoveryEventFactory.buildCommandEvent(CommandRouter.getDiscovery(CommandRouter.this), "enqueued", deviceCommand, null, 24));
                }
            }
        }).b((ccj) new ccj() {
            @Override
            public final void run() {
                CommandEventListener c = CommandRouter.getEventListener(CommandRouter.this);
                if (c != null) {
                    DiscoveryEventFactory discoveryEventFactory = DiscoveryEventFactory.INSTANCE;
                    c.onCommandEvent(DiscoveryEventFactory.buildCommandEvent(CommandRouter.getDiscovery(CommandRouter.this), "unsubscribed", deviceCommand, null, 24));
                }
            }
        });
        com_2.d(b, "sequencer.enqueue(comman\u2026mmand))\n                }");
        return RxTransformers.wrapSingle(b);
    }

    /**
     * list holds errors from earlier attempts, newest first. Once no capable connection is left,
     * all of them are emitted as one error.
     */
    final <T> cbq<T> executeCommandOnConnections(final DeviceCommand<T> deviceCommand, final List<? extends Throwable> list) {
        cbq j = RxTransformers.wrapSingle(this.mediator.findCapableConnections2(deviceCommand, this.isProductAssociated)).n((cco) new cco() {
            @Override
            public final Object apply(Object obj) {
                Throwable th = (Throwable) obj;
                com_2.e(th, "ex");
                ProductCommHolder.getProductComm().debug("No more connections for " + CommandNamesKt.getCommandName(deviceCommand));
                CommandEventListener c = CommandRouter.getEventListener(CommandRouter.this);
                if (c != null) {
                    DiscoveryEventFactory discoveryEventFactory = DiscoveryEventFactory.INSTANCE;
                    c.onCommandEvent(DiscoveryEventFactory.buildErrorEvent(CommandRouter.getDiscovery(CommandRouter.this), deviceCommand, th));
                }
                return cbq.f(CommandRouter.combineErrors(th, list));
            }
        }).j((cco) new ExecuteOnConnection(this, deviceCommand, list));
        com_2.d(j, "mediator.getPreferredCon\u2026      }\n                }");
        return j;
    }

    @Override
    public final String toString() {
        csg style = ToStringStyleUtil.defaultStyle();
        String yr = new cse(this, style).c("mediator", this.mediator).yr();
        com_2.d(yr, "ToStringBuilder(this, Sh\u2026\n                .build()");
        return yr;
    }

    final class PerformCommand extends col implements cnh {
        @Override
        public final String getName() {
            return "performCommand";
        }

        @Override
        public final cpx getOwner() {
            return coy.B(CommandRouter.class);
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
            com_2.e(deviceCommand, "p1");
            CommandRouter bVar = (CommandRouter) this.receiver;
            com_2.e(deviceCommand, "command");
            cbq g = bVar.executeCommandOnConnections(deviceCommand, new ArrayList()).g((ccn) new SuccessLogger(deviceCommand)).h((ccn) new FailureLogger(deviceCommand));
            com_2.d(g, "performCommand(command, \u2026failed out completely\") }");
            return g;
        }
    }

    /**
     * With no earlier errors the single error is passed on unchanged; otherwise the new error
     * comes first, followed by the earlier ones.
     */
    public static final Throwable combineErrors(Throwable th, List list) {
        if (list.isEmpty()) {
            return th;
        }
        return new ccd((Iterable) cku.d((Collection) cku.aw(th), (Iterable) list));
    }

    /**
     * Timeouts are retried only when retryOnTimeout is set. Aborted and unsupported errors are
     * never retried; anything else is retried.
     */
    public static final boolean isRetryableError(Throwable th, boolean z) {
        if (csi.b(th, TimeoutException.class) == -1) {
            return csi.b(th, CommandAbortedException.class) == -1 && csi.b(th, UnsupportedOperationException.class) == -1;
        }
        return z;
    }
}
