/*
 * Carries a device's current ANR mode, converted from its raw integer by AnrMode.getByValue, with
 * the supported modes; the level can be replaced later, the supported modes cannot.
 */
package com.tellalin.bmap.event.bmap_internal;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;
import com.tellalin.bmap.model.enums.AnrMode;
import com.tellalin.bmap.model.factories.SettingsPackets;

public class AnrEvent extends BaseExternalEvent implements PublicBmapEvent {

    private AnrMode anrLevel;
    private final SettingsPackets.SupportedAnrModes supportedAnrModes;

    /**
     * AnrEvent holds information about the ANR setting for the device
     * @param anrLevel the anr mode integer that reflects the currentLevel
     */
    public AnrEvent(
            final int anrLevel,
            final SettingsPackets.SupportedAnrModes supportedAnrModes
    ) {
        super();
        this.anrLevel = AnrMode.getByValue(anrLevel);
        this.supportedAnrModes = supportedAnrModes;
    }

    public AnrMode getAnrLevel() {
        return this.anrLevel;
    }

    public void setAnrLevel (final AnrMode anrLevel) { this.anrLevel = anrLevel; }

    @SuppressWarnings("WeakerAccess")
    public SettingsPackets.SupportedAnrModes getSupportedAnrModes() { return supportedAnrModes; }

    @Override
    public String toString() {
        // Dereferences anrLevel, so the level must be non-null here; it is printed under the label
        // noiseCancelLevel, and the supported modes are left out.
        return "AnrEvent{" +
                "noiseCancelLevel=" + this.anrLevel.toString() +
                '}';
    }

}
