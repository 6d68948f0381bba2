/*
 * Identifies a Wi-Fi network condition by a pair: a kind, either state or error, and a number from
 * 0 to 9. Each constant also carries display text. The constructor turns the kind int into the
 * nested Type enum, and getByValue maps the pair back to a constant through a nested switch. The
 * same number appears once under each kind, so getValue alone does not pick out a constant and the
 * Type is needed too.
 */
package com.tellalin.bmap.model.enums;

import com.tellalin.bmap.interfaces.enums.Valued;

public enum WifiNetworkState implements Valued<Integer> {
    UNDEFINED_STATE(0, 0, "Undefined (State)"),
    DISABLED(0, 1, "Disabled"),
    ENABLED(0, 2, "Enabled"),
    CONNECTING(0, 3, "Connecting"),
    CONNECTED(0, 4, "Connected"),
    DISCONNECTED(0, 5, "Disconnected"),
    PASSWORD_INCORRECT(0, 6, "Password Incorrect"),
    TIMED_OUT(0, 7, "Timed Out"),
    REJECTED_STATE(0, 8, "Rejected"),
    UNKNOWN_STATE(0, 9, "Unknown state"),
    UNDEFINED_ERROR(1, 0, "Undefined (Error)"),
    ETHERNET(1, 1, "Ethernet connected"),
    SSID_NOT_FOUND(1, 2, "SSID not found"),
    AUTHENTICATION_FAILED(1, 3, "Authentication failed"),
    NO_IP_ADDRESS(1, 4, "No IP address assigned"),
    INCORRECT_SECURITY_SETTINGS(1, 5, "Incorrect security settings"),
    REJECTED_ERROR(1, 6, "Rejected"),
    UNKNOWN_ERROR(1, 7, "Unknown error"),
    AUTHENTICATION_TIMEOUT(1, 8, "Authentication timeout"),
    SERVER_BUSY(1, 9, "Server busy");

    /**
     * Derived from the constructor's int, so any kind other than 0 is stored as ERROR.
     */
    private final Type type;
    private final int value;
    /**
     * Display text, separate from the constant name that Enum.name() returns; "Rejected" is shared
     * by REJECTED_STATE and REJECTED_ERROR.
     */
    private final String name;

    WifiNetworkState(int type, int value, String name) {
        this.type = Type.getByValue(type);
        this.value = value;
        this.name = name;
    }

    /**
     * Numbers outside 1 to 9, including 0, land on the undefined constant of the chosen kind:
     * (STATE, 4) gives CONNECTED, while (ERROR, 12) gives UNDEFINED_ERROR.
     */
    public static WifiNetworkState getByValue(Type type, int value) {
        switch (type) {
            // The default label shares the ERROR branch, so any Type other than STATE is read as
            // an error code.
            default:
            case ERROR:
                switch (value) {
                    case 1:
                        return ETHERNET;
                    case 2:
                        return SSID_NOT_FOUND;
                    case 3:
                        return AUTHENTICATION_FAILED;
                    case 4:
                        return NO_IP_ADDRESS;
                    case 5:
                        return INCORRECT_SECURITY_SETTINGS;
                    case 6:
                        return REJECTED_ERROR;
                    case 7:
                        return UNKNOWN_ERROR;
                    case 8:
                        return AUTHENTICATION_TIMEOUT;
                    case 9:
                        return SERVER_BUSY;
                    default:
                        return UNDEFINED_ERROR;
                }
            case STATE:
                switch (value) {
                    case 1:
                        return DISABLED;
                    case 2:
                        return ENABLED;
                    case 3:
                        return CONNECTING;
                    case 4:
                        return CONNECTED;
                    case 5:
                        return DISCONNECTED;
                    case 6:
                        return PASSWORD_INCORRECT;
                    case 7:
                        return TIMED_OUT;
                    case 8:
                        return REJECTED_STATE;
                    case 9:
                        return UNKNOWN_STATE;
                    default:
                        return UNDEFINED_STATE;
                }
        }
    }

    public final Type getType() {
        return type;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final Integer getValue() {
        return value;
    }

    @Override
    public final String toString() {
        // Overrides the enum default of the constant name, so string concatenation and logs show
        // kind, number and display text instead.
        return "WifiNetworkState{" +
                "type=" + type +
                ", value=" + value +
                ", name='" + name + '\'' +
                '}';
    }

    public enum Type implements Valued<Integer> {
        STATE(0),
        ERROR(1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        public static Type getByValue(int value) {
            // Only 0 maps to STATE; 1 and every other number map to ERROR, so 7, for example,
            // gives ERROR.
            switch (value) {
                case 0:
                    return STATE;
                default:
                case 1:
                    return ERROR;
            }
        }

        @Override
        public final Integer getValue() {
            return value;
        }
    }
}
