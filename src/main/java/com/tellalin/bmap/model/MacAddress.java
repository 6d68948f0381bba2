package com.tellalin.bmap.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

/**
 * Immutable six-byte address; all-zero is the INVALID sentinel.
 */
public final class MacAddress implements Serializable {
    public static final MacAddress INVALID = new MacAddress(new byte[] {0x00, 0x00, 0x00, 0x00, 0x00, 0x00});
    private static final long serialVersionUID = 16079336901629L;
    private static final int BYTES_LENGTH = 6;

    private final byte[] address = new byte[BYTES_LENGTH];

    private MacAddress(byte[] address) {
        // Copies exactly six bytes, so callers must pass at least six.
        System.arraycopy(address, 0, this.address, 0, BYTES_LENGTH);
    }

    /**
     * Returns MacAddress object. If passed bytes array is null or not BYTES_LENGTH length,
     * returns INVALID
     */
    public static MacAddress valueOf(byte[] address) {
        if (address == null || address.length != BYTES_LENGTH) {
            return INVALID;
        }
        return new MacAddress(address);
    }

    /**
     * Parses the passed string into Mac address. The accepted string address format is
     * XX:XX:XX:XX:XX:XX, where XX is a byte in hex format. Returns INVALID if the given string
     * can't be parsed into MacAddress
     */
    public static MacAddress valueOf(String macAddress) {
        if (macAddress == null || macAddress.isEmpty()) {
            return INVALID;
        }
        String[] valuesStr = macAddress.split(":");
        if (valuesStr.length != BYTES_LENGTH) {
            return INVALID;
        }

        byte[] address = new byte[BYTES_LENGTH];
        // Each part may be one or two hex digits with spaces around it. Values up to FF fit a
        // byte; larger ones wrap when cast, so "1FF" stores FF.
        for (int i = 0; i < valuesStr.length; i++) {
            try {
                address[i] = (byte) Integer.parseInt(valuesStr[i].trim(), 16);
            } catch (NumberFormatException e) {
                return INVALID;
            }
        }

        return new MacAddress(address);
    }

    /**
     * Generates a MacAddress containing a random address using java Random class.
     */
    public static MacAddress random() {
        return random(new Random());
    }

    /**
     * Generates a MacAddress containing a random address using passed java Random instance
     */
    private static MacAddress random(Random random) {
        byte[] bytes = new byte[BYTES_LENGTH];
        random.nextBytes(bytes);
        return new MacAddress(bytes);
    }

    /**
     * Returns the string representation of an Mac address. The output is
     * XX:XX:XX:XX:XX:XX, where XX is a byte in hex format.
     */
    @Override
    public final String toString() {
        // Format args are boxed bytes, so %02X prints each as two hex digits even for negative
        // values.
        return String.format(Locale.US, "%02X:%02X:%02X:%02X:%02X:%02X",
                address[0], address[1], address[2], address[3], address[4], address[5]);
    }

    /**
     * Returns a copy of the byte array representation of an Mac address.
     */
    public final byte[] toBytes() {
        return Arrays.copyOf(address, BYTES_LENGTH);
    }

    /**
     * Keeps only the last three bytes and zeroes the first three; for example 11:22:33:44:55:66
     * becomes 00:00:00:44:55:66.
     */
    public final MacAddress toLap() {
        byte[] lap = new byte[BYTES_LENGTH];
        System.arraycopy(address, 3, lap, 3, 3);
        return new MacAddress(lap);
    }

    @Override
    @Keep
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        MacAddress that = (MacAddress) obj;
        return Arrays.equals(address, that.address);
    }

    public final boolean isValid() {
        // A random or parsed all-zero address also counts as invalid.
        return !INVALID.equals(this);
    }

    public final boolean equalsExcludeInvalid(MacAddress other) {
        // Two INVALID addresses compare unequal here, unlike equals.
        return !INVALID.equals(this) && !INVALID.equals(other) && equals(other);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(address);
    }
}
