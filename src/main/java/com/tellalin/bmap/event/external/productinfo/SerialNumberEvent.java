/*
 * Immutable event pairing a serial number string with a port number; the deprecated one-argument
 * constructor defaults the port to 0, and the getter for the port is named getPortNumber.
 */
package com.tellalin.bmap.event.external.productinfo;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;

public class SerialNumberEvent extends BaseExternalEvent implements PublicBmapEvent {
    private final String serialNumber;
    private final int port;

    /**
     * @deprecated use {@link #SerialNumberEvent(int, String)}
     */
    @Deprecated
    public SerialNumberEvent(String serialNumber) {
        // Port 0 is the value MasterPuppetSerialNumberEvent routes to its master slot, so events
        // built through this constructor land there.
        this(0, serialNumber);
    }

    public SerialNumberEvent(int port, String serialNumber) {
        this.serialNumber = serialNumber;
        this.port = port;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getPortNumber() {
        return port;
    }

    @Override
    public String toString() {
        return "SerialNumberEvent{" +
                "serialNumber='" + serialNumber + '\'' +
                "port='" + port + '\'' +
                '}';
    }
}
