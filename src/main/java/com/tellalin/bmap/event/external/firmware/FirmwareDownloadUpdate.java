/*
 * Progress event holding a total length and a remaining count, from which percentageComplete works
 * out the fraction done each time it is called.
 */
package com.tellalin.bmap.event.external.firmware;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;

public class FirmwareDownloadUpdate extends BaseExternalEvent implements PublicBmapEvent {
    private final int totalLength;
    private final int remaining;

    public FirmwareDownloadUpdate(int totalLength, int remaining) {
        this.totalLength = totalLength;
        this.remaining = remaining;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public int getRemaining() {
        return remaining;
    }

    /**
     * Returns a fraction from 0 to 1, not a percent: total 200 with 50 remaining gives 1 - 0.25 =
     * 0.75. Float division means a zero total gives NaN or negative infinity rather than an
     * exception, and remaining above total gives a negative result.
     */
    public float percentageComplete() {
        return 1 - ((float)remaining / (float)totalLength);
    }

    @Override
    public String toString() {
        return "FirmwareDownloadUpdate{" +
                "totalLength=" + totalLength +
                ", remaining=" + remaining +
                "} " + super.toString();
    }
}
