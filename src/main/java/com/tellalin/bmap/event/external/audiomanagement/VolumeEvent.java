/*
 * Holds a device volume reading as its maximum and current level, both widened from bytes to ints
 * in the constructor and returned unchanged.
 */
package com.tellalin.bmap.event.external.audiomanagement;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;

public class VolumeEvent extends BaseExternalEvent implements PublicBmapEvent {
    private final int maximum;
    private final int currentValue;

    /**
     * Java bytes are signed, so a raw byte above 127 arrives negative; for example 0xC8 becomes
     * -56.
     */
    public VolumeEvent(final byte max, final byte current) {
        this.maximum = max;
        this.currentValue = current;
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public int getMaximum() {
        return maximum;
    }

    @Override
    public String toString() {
        return "VolumeEvent{" +
                "maximum=" + maximum +
                ", currentValue=" + currentValue +
                '}';
    }
}
