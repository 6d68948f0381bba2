/*
 * Wraps a single BatteryLevel value, fixed at construction and printed through BatteryLevel's own
 * toString.
 */
package com.tellalin.bmap.event.external.status;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;
import com.tellalin.bmap.model.status.BatteryLevel;

/**
 * Marked deprecated, so code using the class gets a compiler warning; the class itself behaves
 * normally.
 */
@Deprecated
public class BatteryLevelEvent extends BaseExternalEvent implements PublicBmapEvent {
    private final BatteryLevel batteryLevel;

    public BatteryLevelEvent(BatteryLevel batteryLevel){
        this.batteryLevel = batteryLevel;
    }

    public BatteryLevel getBatteryLevel() {
        return batteryLevel;
    }

    @Override
    public String toString() {
        return "BatteryLevelEvent{" +
                "batteryLevel=" + batteryLevel +
                '}';
    }
}
