package app.device;

import app.device.cbq;
import app.device.ckj;
import app.device.cng;
import app.device.cnh;

/**
 * Serialises commands: enqueue runs perform for each command in turn and returns its result.
 */
public interface CommandSequencer {
    public static final CommandSequencerCompanion Companion = CommandSequencerCompanion.INSTANCE;

    public static final class CommandSequencerCompanion {
        /**
         * 60000 ms, the same value that ExecuteOnConnection uses for its timeout.
         */
        private static long COMMAND_TIMEOUT_MS = 60000L;
        static final CommandSequencerCompanion INSTANCE = new CommandSequencerCompanion();

        private CommandSequencerCompanion() {
        }

        public static long getCommandTimeout$productCommunication_productionRelease() {
            return COMMAND_TIMEOUT_MS;
        }
    }

    void addCloseUnusedListener(cng<ckj> listener);

    <T> cbq<T> enqueue(DeviceCommand<T> command, cnh<? super DeviceCommand<T>, ? extends cbq<T>> perform);
}
