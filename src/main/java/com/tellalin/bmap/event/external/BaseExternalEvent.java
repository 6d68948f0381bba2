/*
 * Base for events tied to one connected device: the device may be replaced freely until seal is
 * called, after which setDevice throws, and sealing cannot be undone.
 */
package com.tellalin.bmap.event.external;

import com.tellalin.bmap.interfaces.informational.PrivateBmapEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;
import com.tellalin.bmap.model.ConnectedBoseDevice;

public abstract class BaseExternalEvent implements PrivateBmapEvent, PublicBmapEvent {

    private ConnectedBoseDevice device;
    /**
     * Starts false; seal sets it and nothing in this class clears it, so a sealed event keeps its
     * device, null included.
     */
    private boolean locked = false;

    @Override
    public String toString() {
        return "BaseExternalEvent{" + "device=" + this.device +
                ", devSealed=" + this.locked + '}';
    }

    public final void setDevice (final ConnectedBoseDevice device) {
        if(this.locked)
            throw new RuntimeException("You may not set a device once it has been set.");
        this.device = device;
    }

    public final ConnectedBoseDevice getDevice () {
        return this.device;
    }

    public final boolean isSealed () { return this.locked; }

    public final void seal () {
        this.locked = true;
    }
}
