/*
 * Turns a BmapPacket into one readable log line when the entry is built. It resolves the raw
 * function block, function and operator numbers to enum names and renders the payload as hex. The
 * four-argument constructor also adds the address, the lowercased transport name and the
 * direction; the one-argument constructor writes only the dotted packet part. toString returns the
 * stored line.
 */
package com.tellalin.bmap.model;

import com.tellalin.bmap.utils.StringUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BmapPacketLogEntry {

    private static final char SEP = '_';
    private static final String PORT = "port:";
    private static final String READ = "incoming";
    private static final String WRITE = "outgoing";
    private static final String UNKNOWN_MAC = "?";
    /**
     * getEnumName checks this map first, so a name stored here for a constant replaces the
     * generated one.
     */
    private static final Map<Object, String> STRINGS_MAP = new HashMap<>();

    /**
     * Filled as address, transport, direction, then block, function and operator names, the port
     * text, the payload length and the payload hex, e.g. "(addr) (ble) outgoing
     * B.F.O.port:0.2.0aff".
     */
    private static final String FORMAT_STR = "(%s) (%s) %s %s.%s.%s.%s.%d.%s";
    private static final String FORMAT_STR_TIMEOUT = "%s.%s.%s.%s.%d.%s";


    private final String logString;

    private final BmapPacket.FUNCTION_BLOCK functionBlock;
    /**
     * Null when the block value has no constant, when the block has no function enum, or when no
     * function matches the value.
     */
    private final Enum function;
    private final BmapPacket.OPERATOR operator;
    private final int length;

    /**
     * Constructor
     * @param direction direction of the packet
     * @param address BMAP address
     */
    public BmapPacketLogEntry(Transport transport, String address, Direction direction, BmapPacket packet) {
        ConnectionsManager.getBmapInterface(address);
        byte[] dataPayload = packet.getDataPayload();

        // A value with no matching constant gives null here, and then the function lookup below is
        // skipped.
        this.functionBlock = BmapPacket.FUNCTION_BLOCK.getByValue(packet.getFunctionBlock());
        this.operator = BmapPacket.OPERATOR.getByValue(packet.getOperator());
        // A null payload is logged as length 0 with empty hex, and the loop never reads it.
        this.length = dataPayload == null ? 0 : dataPayload.length;

        if (this.functionBlock != null)
            this.function = (Enum) this.functionBlock.getFunctionByValue(packet.getFunction());
        else
            this.function = null;

        // Two characters per byte; %02x prints a byte unsigned, so {0x0A, (byte) 0xFF} becomes
        // "0aff".
        StringBuilder dataPayloadString = new StringBuilder(this.length * 2);
        for (int i = 0; i < length; i++) {
            dataPayloadString.append(String.format(Locale.ENGLISH, "%02x", dataPayload[i]));
        }

        String appDeviceIdPort = PORT + packet.getPort();

        // Formatted once, so later changes to the packet do not show in toString.
        this.logString = String.format(Locale.ENGLISH, FORMAT_STR, address,
                transport.name().toLowerCase(Locale.ROOT),
                direction == Direction.INCOMING ? READ : WRITE,
                getEnumName(functionBlock),
                getEnumName(function),
                getEnumName(operator),
                appDeviceIdPort, length, dataPayloadString);
    }

    /**
     * Constructor
     * @param packet BmapPacket instance
     */
    public BmapPacketLogEntry(BmapPacket packet) {
        byte[] dataPayload = packet.getDataPayload();

        this.functionBlock = BmapPacket.FUNCTION_BLOCK.getByValue(packet.getFunctionBlock());
        this.operator = BmapPacket.OPERATOR.getByValue(packet.getOperator());
        this.length = dataPayload == null ? 0 : dataPayload.length;

        if (this.functionBlock != null)
            this.function = (Enum) this.functionBlock.getFunctionByValue(packet.getFunction());
        else
            this.function = null;

        StringBuilder dataPayloadString = new StringBuilder(this.length * 2);
        for (int i = 0; i < length; i++) {
            dataPayloadString.append(String.format(Locale.ENGLISH, "%02x", dataPayload[i]));
        }

        String appDeviceIdPort = PORT + packet.getPort();

        this.logString = String.format(Locale.ENGLISH, FORMAT_STR_TIMEOUT,
                getEnumName(functionBlock),
                getEnumName(function),
                getEnumName(operator),
                appDeviceIdPort, length, dataPayloadString);
    }
    /**
     * Returns the Log String
     */
    @Override
    public String toString() {
        return logString;
    }

    /**
     * For a non-null constant with no map entry, and for null, the name comes from StringUtils,
     * which uses '_' as the separator.
     */
    private static String getEnumName(Enum<?> e) {
        String s = e != null ? STRINGS_MAP.get(e) : null;
        if (s != null)
            return s;
        return (String) StringUtils.camelCase(StringUtils.toEnumString(e), SEP, true);
    }

    public enum Transport {
        BT,
        BLE
    }

    public enum Direction {
        INCOMING,
        OUTGOING
    }
}
