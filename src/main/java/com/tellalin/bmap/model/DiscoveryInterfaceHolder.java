/*
 * Static holder for the current DiscoveryInterface that notifies registered callbacks when it
 * appears or goes away. A callback added after the interface is set is told immediately, so
 * registration order does not matter.
 */
package com.tellalin.bmap.model;

import com.tellalin.bmap.interfaces.DiscoveryInterface;

import java.util.concurrent.CopyOnWriteArrayList;

public class DiscoveryInterfaceHolder {

    public interface Callback {
        void onDiscoveryInterfaceSet(DiscoveryInterface discoveryInterface);
        void onDiscoveryInterfaceUnavailable(DiscoveryInterface discoveryInterface);
    }

    private static volatile DiscoveryInterface discoveryInterface;

    private static final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();

    public static void addCallback(Callback callback) {
        // addIfAbsent ignores duplicate registration, but the immediate notification below still
        // fires again.
        callbacks.addIfAbsent(callback);
        // Reads the volatile field once so the check and the call see the same value.
        DiscoveryInterface discoveryInterface = DiscoveryInterfaceHolder.discoveryInterface;
        if (discoveryInterface != null) {
            callback.onDiscoveryInterfaceSet(discoveryInterface);
        }
    }

    public static boolean removeCallback(Callback callback) {
        return callbacks.remove(callback);
    }

    public static void onDiscoveryAvailable(DiscoveryInterface discoveryInterface) {
        DiscoveryInterfaceHolder.discoveryInterface = discoveryInterface;
        for (Callback callback : callbacks) {
            callback.onDiscoveryInterfaceSet(discoveryInterface);
        }
    }

    public static void onDiscoveryUnavailable() {
        // The old interface is handed to listeners so they can let go of it; it is null if none
        // was set.
        DiscoveryInterface throwawayInterface = discoveryInterface;
        discoveryInterface = null;
        for (Callback callback : callbacks) {
            callback.onDiscoveryInterfaceUnavailable(throwawayInterface);
        }
    }

    public static void removeAllCallbacks() {
        callbacks.clear();
    }
}
