/*
 * Contract for the queue that orders command execution. The router enqueues each command with the
 * function that actually runs it, and it can register a callback for closing unused connections.
 * The companion exposes a command timeout of 60 seconds.
 */
package app.device;

import io.reactivex.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;



public interface CommandSequencer {
    public static final CommandSequencerCompanion Companion = CommandSequencerCompanion.INSTANCE;

    public static final class CommandSequencerCompanion {
        /**
         * 60000 ms, that is 60 seconds; read through the getter below.
         */
        private static long COMMAND_TIMEOUT_MS = 60000L;
        static final CommandSequencerCompanion INSTANCE = new CommandSequencerCompanion();

        private CommandSequencerCompanion() {
        }

        public static long getCommandTimeout$productCommunication_productionRelease() {
            return COMMAND_TIMEOUT_MS;
        }
    }

    /**
     * Registers a no-argument callback; CommandRouter passes its closeUnusedBluetoothConnections
     * here.
     */
    void addCloseUnusedListener(Function0<Unit> listener);

    <T> Single<T> enqueue(DeviceCommand<T> command, Function1<? super DeviceCommand<T>, ? extends Single<T>> perform);
}
