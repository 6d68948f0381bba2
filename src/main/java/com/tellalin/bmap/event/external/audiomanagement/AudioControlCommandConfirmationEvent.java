/*
 * Carries a single AudioControlValue as an immutable public event, fixed at construction and
 * exposed through one getter and the toString output.
 */
package com.tellalin.bmap.event.external.audiomanagement;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;
import com.tellalin.bmap.model.enums.AudioControlValue;

public class AudioControlCommandConfirmationEvent extends BaseExternalEvent implements PublicBmapEvent {
    private final AudioControlValue control;

    /**
     * A null argument is stored as is and appears as control=null in toString.
     */
    public AudioControlCommandConfirmationEvent(AudioControlValue controlCode) {
        this.control = controlCode;
    }

    public AudioControlValue getControl() {
        return control;
    }

    @Override
    public String toString() {
        return "AudioControlCommandConfirmationEvent{" +
                "control=" + control +
                '}';
    }
}
