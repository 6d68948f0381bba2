/*
 * Models a packet the library could not handle, with an optional message and a reason code, built
 * on a fixed four-byte zero payload and logged at warning level.
 */
package com.tellalin.bmap.model;

import com.tellalin.bmap.log.BmapLog;

public class UnsupportedBmapPacket extends BmapPacket {
    private String message;
    private Code code;

    public UnsupportedBmapPacket(String message, Code code) {
        // Chaining to the private constructor gives the base packet its four zero bytes before the
        // fields are set.
        this();
        this.message = message;
        this.code = code;
    }

    private UnsupportedBmapPacket() {
        super(new byte[]{0x00, 0x00, 0x00, 0x00});
    }

    public Code getCode() {
        return code;
    }

    public void log() {
        if (message == null) {
            BmapLog.get().log(BmapLog.Level.WARN, getClass().getSimpleName(), toString());
        } else {
            BmapLog.get().log(BmapLog.Level.WARN, getClass().getSimpleName(), message);
        }
    }

    @Override
    public String toString() {
        return "UnsupportedBmapPacket{" +
                "message='" + message + '\'' +
                ", code=" + code +
                "} " + super.toString();
    }

    public enum Code {
        NOTIFICATIONS_NOT_SUPPORTED,
        FBLOCK_NOT_SUPPORTED
    }
}
