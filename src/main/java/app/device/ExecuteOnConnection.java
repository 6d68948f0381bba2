package app.device;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import app.device.cbq;
import app.device.cbs;
import app.device.cck;
import app.device.cco;
import app.device.com_2;

/**
 * Runs the command on one session with a 60000 ms timeout, reports success, and hands any error to
 * ErrorRetryHandler.
 */
final class ExecuteOnConnection<T, R> implements cco {
    final CommandRouter router;
    final DeviceCommand command;
    final List previousErrors;

    @Override
    public final Object apply(Object obj) {
        DeviceSession deviceSession = (DeviceSession) obj;
        com_2.e(deviceSession, "connection");
        ProductCommHolder.getProductComm().debug("Executing %s on %s", CommandNamesKt.getCommandName(this.command), deviceSession);
        CommandEventListener c = CommandRouter.getEventListener(this.router);
        if (c != null) {
            DiscoveryEventFactory discoveryEventFactory = DiscoveryEventFactory.INSTANCE;
            c.onCommandEvent(DiscoveryEventFactory.buildCommandEvent(CommandRouter.getDiscovery(this.router), "execute", this.command, deviceSession.connection, 16));
        }
        cbq call = this.command.execute(deviceSession.channel).a((cck) new NotificationLogger(this));
        // A timeout becomes a TimeoutException, so isRetryableError treats it according to
        // retryOnTimeout.
        return call.a(60000L, TimeUnit.MILLISECONDS, (cbs) cbq.f((Throwable) new TimeoutException("Timed out execute " + this.command + " in " + ((long) 60000) + " ms."))).l((cco) new CompletionNotifier(this, deviceSession)).n((cco) new ErrorRetryHandler(this, deviceSession));
    }

    ExecuteOnConnection(CommandRouter bVar, DeviceCommand deviceCommand, List list) {
        this.router = bVar;
        this.command = deviceCommand;
        this.previousErrors = list;
    }
}
