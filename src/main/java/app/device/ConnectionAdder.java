/*
 * Adds a new session to the mediator's connection list as a list-update function and registers a
 * quality entry for its connection type. It rejects a session whose guid differs from any session
 * already listed. It builds an ErrorTracker from the signal strength and the mediator's clock, and
 * reuses the error deque of the type's latest earlier entry, so failure history carries over. The
 * session is appended only when it is not already present.
 */
package app.device;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

final class ConnectionAdder extends Lambda implements Function1 {
    final ConnectionMediator mediator;

    final DeviceSession connection;

    @Override
    public final Object invoke(Object input) {
        List connectionList = (List) input;
        Intrinsics.checkNotNullParameter(connectionList, "capableDeviceConnectionList");

        boolean guidMismatch = false;
        // An empty list passes this check, so the first session of any guid is accepted.
        for (Object existing : (Iterable) connectionList) {
            if (!Intrinsics.areEqual(((DeviceSession) existing).guid, connection.guid)) {
                guidMismatch = true;
                break;
            }
        }

        if (guidMismatch) {
            throw new IllegalArgumentException("Guid of new connection does not match previous guid. New "
                    + connection.guid + ", previous " + ((DeviceSession) CollectionsKt.last(connectionList)).guid);
        }

        ErrorTracker quality = new ErrorTracker(connection.connection.getSignalStrength(), ConnectionMediator.getClock(mediator));

        Collection matchingQualities = (Collection) new ArrayList<>();
        for (Object entry : (Iterable) ConnectionMediator.getConnectionQualities(mediator)) {
            if (((ConnectionMediator.ConnectionEntry) entry).connectionType == connection.connection.getConnectionType()) {
                matchingQualities.add(entry);
            }
        }

        List previousQualities = (List) matchingQualities;
        // The new entry is not added yet, so the last match is the type's latest earlier entry and
        // its errors are reused.
        if (!previousQualities.isEmpty()) {
            // The deque object itself is assigned, not copied, so all entries of one type built
            // this way share the same error history.
            ArrayDeque<Pair<Long, Throwable>> errors =
                ((ConnectionMediator.ConnectionEntry) CollectionsKt.last(previousQualities)).quality.errors;
            Intrinsics.checkNotNullParameter(errors, "<set-?>");
            quality.errors = errors;
        }
        // The entry is added before the contains check, so re-adding a listed session still
        // appends another entry for its type.
        ConnectionMediator.getConnectionQualities(mediator).add(new ConnectionMediator.ConnectionEntry(connection, quality));

        if (!connectionList.contains(connection)) {
            ProductCommHolder.getProductComm().debug("Adding connection %s to mediator", connection);
            // plus returns a new list and leaves the input list unchanged.
            connectionList = CollectionsKt.plus((Collection) connectionList, connection);
        }
        return connectionList;
    }

    ConnectionAdder(ConnectionMediator mediator, DeviceSession connection) {
        super(1);
        this.mediator = mediator;
        this.connection = connection;
    }
}
