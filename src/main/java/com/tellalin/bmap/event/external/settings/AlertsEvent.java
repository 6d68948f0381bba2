/*
 * Carries two alert switches, ringtone and haptics, given at construction and changeable
 * afterwards through the setters, so any holder of the same instance sees later changes.
 */
package com.tellalin.bmap.event.external.settings;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;

public class AlertsEvent extends BaseExternalEvent implements PublicBmapEvent {
    private boolean ringtoneEnabled;
    private boolean hapticsEnabled;

    public AlertsEvent(boolean ringtoneEnabled, boolean hapticsEnabled) {
        this.ringtoneEnabled = ringtoneEnabled;
        this.hapticsEnabled = hapticsEnabled;
    }

    public boolean isRingtoneEnabled() {
        return ringtoneEnabled;
    }

    public void setRingtoneEnabled(boolean ringtoneEnabled) {
        this.ringtoneEnabled = ringtoneEnabled;
    }

    public boolean isHapticsEnabled() {
        return hapticsEnabled;
    }

    public void setHapticsEnabled(boolean hapticsEnabled) {
        this.hapticsEnabled = hapticsEnabled;
    }

    @Override
    public String toString() {
        // Prints both flags, for example AlertsEvent{ringtoneEnabled=true, hapticsEnabled=false}.
        return "AlertsEvent{" +
                "ringtoneEnabled=" + ringtoneEnabled +
                ", hapticsEnabled=" + hapticsEnabled +
                '}';
    }
}
