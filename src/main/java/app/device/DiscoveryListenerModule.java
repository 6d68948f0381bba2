/*
 * Provides an anonymous listener that logs each event through its toString, which prints the event
 * name followed by its attribute map.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

/**
 * Supplies the listener for the analytics events of device connections; they go to the app log.
 */
public final class DiscoveryListenerModule {

    public final DiscoveryListener provideDiscoveryListener() {
        return new DiscoveryListener() {
            @Override
            public void onEvent(DiscoveryEvent2 event) {
                Intrinsics.checkNotNullParameter(event, "event");
                AppLog.getLogger().info("%s", event);
            }
        };
    }
}
