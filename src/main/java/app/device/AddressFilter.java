/*
 * Predicate that drops null or empty MAC address strings, so only a reported address goes on; one
 * shared instance is used.
 */
package app.device;

import io.reactivex.functions.Predicate;

/**
 * Passes a MAC address only when the device reported one.
 */
final class AddressFilter implements Predicate {
    public static final AddressFilter INSTANCE = new AddressFilter();

    @Override
    public final boolean test(Object o) {
        String macAddress = (String) o;
        return macAddress != null && macAddress.length() != 0;
    }
}
