/*
 * Progress event that takes total and remaining byte counts plus a time estimate and computes the
 * completed and remaining fractions once in the constructor, so the getters only return stored
 * values.
 */
package com.tellalin.bmap.event.external.firmware;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;

public class FirmwareTransferProgress extends BaseExternalEvent implements PublicBmapEvent {
    private final int totalLength;
    private final int remainingBytes;
    /**
     * Stored as given; its unit is whatever the caller supplies.
     */
    private final long estimatedTimeRemaining;
    private final float percentageComplete;
    private final float percentageRemaining;

    public FirmwareTransferProgress(int totalLength, int remainingBytes, long estimatedTimeRemaining) {
        this.totalLength = totalLength;
        this.remainingBytes = remainingBytes;
        this.estimatedTimeRemaining = estimatedTimeRemaining;
        // A fraction, not a percent: total 1000 with 250 remaining gives 750 / 1000 = 0.75. A zero
        // total gives NaN or infinity instead of throwing.
        this.percentageComplete = (float)(totalLength - remainingBytes) / (float)totalLength;
        // With the same input this is 250 / 1000 = 0.25, so the two fractions add up to 1 apart
        // from float rounding.
        this.percentageRemaining = (float)remainingBytes / (float)totalLength;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public int getRemainingBytes() {
        return remainingBytes;
    }

    public long getEstimatedTimeRemaining() {
        return estimatedTimeRemaining;
    }

    public float getPercentageComplete() {
        return percentageComplete;
    }

    public float getPercentageRemaining() {
        return percentageRemaining;
    }

    @Override
    public String toString() {
        return "FirmwareTransferProgress{" +
                "totalLength=" + totalLength +
                ", remainingBytes=" + remainingBytes +
                ", estimatedTimeRemaining=" + estimatedTimeRemaining +
                ", percentageComplete=" + percentageComplete +
                ", percentageRemaining=" + percentageRemaining +
                '}';
    }
}
