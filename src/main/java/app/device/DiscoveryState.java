/*
 * Closed set of two states. The private constructor means only the nested classes can extend it,
 * so callers can branch with instanceof on Connected or Disconnected.
 */
package app.device;

import com.tellalin.bmap.interfaces.DiscoveryInterface;

/**
 * Whether the protocol library's Bluetooth service has published its DiscoveryInterface
 * ({@link Connected}, holding it) or not ({@link Disconnected}). Kept by {@link BmapService}.
 */
public abstract class DiscoveryState {
    private DiscoveryState() {
    }

    public static final class Connected extends DiscoveryState {
        public final DiscoveryInterface value;

        public Connected(DiscoveryInterface value) {
            this.value = value;
        }
    }

    public static final class Disconnected extends DiscoveryState {
        /**
         * One shared instance, since the disconnected state carries no data.
         */
        public static final Disconnected INSTANCE = new Disconnected();

        private Disconnected() {
        }
    }
}
