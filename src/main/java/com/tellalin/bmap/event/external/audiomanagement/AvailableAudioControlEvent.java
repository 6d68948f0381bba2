/*
 * Wraps the set of audio controls a device supports, built either from a raw integer bitmask or
 * from a ready SupportedAudioControls object; the int constructor delegates to the object
 * constructor, so both paths end in the same final field.
 */
package com.tellalin.bmap.event.external.audiomanagement;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;
import com.tellalin.bmap.model.factories.AudioManagementPackets;

public class AvailableAudioControlEvent extends BaseExternalEvent implements PublicBmapEvent {
    private final AudioManagementPackets.SupportedAudioControls supportedControls;

    public AvailableAudioControlEvent(final int bitmask) {
        // The bitmask is decoded by the SupportedAudioControls constructor, not here, so the
        // meaning of each bit is defined in that class.
        this(new AudioManagementPackets.SupportedAudioControls(bitmask));
    }

    public AvailableAudioControlEvent(final AudioManagementPackets.SupportedAudioControls supportedAudioControls) {
        this.supportedControls = supportedAudioControls;
    }

    /**
     * @return {@link AudioManagementPackets.SupportedAudioControls} the audio controls supported by the connected device
     */
    public AudioManagementPackets.SupportedAudioControls getSupportedControls() {
        return this.supportedControls;
    }

    @Override
    public String toString() {
        return "AvailableAudioControlEvent{" +
                "supportedControls=" + supportedControls +
                '}';
    }
}
