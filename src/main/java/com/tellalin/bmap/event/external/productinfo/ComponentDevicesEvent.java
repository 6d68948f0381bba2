/*
 * Public event holding a list of MAC addresses as raw byte arrays.
 */
package com.tellalin.bmap.event.external.productinfo;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;

import java.util.List;

public class ComponentDevicesEvent extends BaseExternalEvent implements PublicBmapEvent {
    private final List<byte[]> macAddressList;

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through getMacAddressList.
     */
    public ComponentDevicesEvent(List<byte[]> macAddressList) {
        this.macAddressList = macAddressList;
    }

    public List<byte[]> getMacAddressList() {
        return macAddressList;
    }

    @Override
    public String toString() {
        // Byte arrays inside the list print as type-and-hash text, not as their bytes.
        return "ComponentDevicesEvent{" +
                "macAddressList=" + macAddressList +
                '}';
    }
}
