/*
 * Turns the Unit emitted by a finished connect into the connection's current connected device,
 * first checking that a device is stored and that its getBmap() call does not throw a
 * NullPointerException. On that failure it pushes a StatusUpdater built from the error into the
 * connection task's status relay, then raises CommandAbortedException with the original error as
 * cause. openConnection chains it directly after connectionTask.connect().
 */
package app.device;

import io.reactivex.functions.Function;
import kotlin.Unit;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import kotlin.jvm.internal.Intrinsics;

final class BmapConnectionGetter<T, R> implements Function<T, R> {

    final DeviceConnection connection;

    @Override
    public final Object apply(Object o) {
        return getConnectedBmap((Unit) o);
    }

    private ConnectedBoseDevice getConnectedBmap(Unit it) {
        try {
            Intrinsics.checkParameterIsNotNull(it, "it");
            // a missing device or a failing getBmap() marks the connection as failed
            try {
                ConnectedBoseDevice connectedBoseDevice = DeviceConnection.getConnectedDevice(connection);
                if (connectedBoseDevice == null) {
                    Intrinsics.throwNpe();
                }
                // The returned interface is discarded; only whether the call throws matters here.
                connectedBoseDevice.getBmap();
                return DeviceConnection.getConnectedDevice(connection);
            } catch (NullPointerException e) {
                // The status relay is updated before the exception is thrown, so status observers
                // see the failure even if the caller ignores the error.
                ConnectionManager2 connectionTask = DeviceConnection.getConnectionTask(connection);
                Throwable error = (Throwable) e;
                connectionTask.statusRelay.update(new StatusUpdater(connectionTask, error));
                throw (Throwable) new CommandAbortedException("BMAP connection failed", error);
            }
        } catch (Throwable throwable) {
            // Every throwable, including the CommandAbortedException raised above, is rethrown as
            // is rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    BmapConnectionGetter(DeviceConnection deviceConnection) {
        this.connection = deviceConnection;
    }

    /**
     * The cast to E is erased at runtime, so the original throwable is thrown unchanged while the
     * compiler treats it as unchecked; the RuntimeException return type only lets callers write
     * throw sneakyThrow(...).
     */
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
