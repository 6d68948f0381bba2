/*
 * Builds one anonymous CommandEventListener that writes both kinds of event to the product
 * communication logger, which it fetches from ProductCommHolder on each event.
 */
package app.device;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the listener that receives the app's log events (discovery, connection and command
 * activity) and its analytics events; both go to the product communication log.
 */
public final class CommandEventModule {

    /**
     * Log events are written at their own level: 1 trace (subscribe), 2 debug, 3 info (success),
     * 4 error. Analytics events are written at info.
     */
    public final CommandEventListener provideCommandEventListener() {
        return new CommandEventListener() {
            @Override
            public void onEvent(DiscoveryEvent event) {
                Intrinsics.checkNotNullParameter(event, "event");
                ErrorLogger logger = ProductCommHolder.getProductComm();
                // Arrays.toString prints the payload as [a, b], or as "null" when there is none,
                // so every line is the message followed by that text.
                String payload = Arrays.toString(event.payload);
                switch (event.level) {
                    case 1:
                        logger.trace("%s %s", event.message, payload);
                        break;
                    case 3:
                        logger.info("%s %s", event.message, payload);
                        break;
                    case 4:
                        logger.error("%s %s", event.message, payload);
                        break;
                    // Level 2 and any unlisted level, such as 0 or 5, fall through to debug.
                    default:
                        logger.debug("%s %s", event.message, payload);
                        break;
                }
            }

            @Override
            public void onEvent(DiscoveryEvent2 event) {
                Intrinsics.checkNotNullParameter(event, "event");
                // The whole event is written through its own toString.
                ProductCommHolder.getProductComm().info("%s", event);
            }
        };
    }
}
