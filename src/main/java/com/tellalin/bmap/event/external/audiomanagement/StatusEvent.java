/*
 * Pairs an audio playback status with a track position decoded from raw bytes. The constructor
 * turns a two-byte array into an int through ByteUtils and stores the sentinel 65535 for any other
 * length, which isTrackPositionUnknown then checks.
 */
package com.tellalin.bmap.event.external.audiomanagement;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;
import com.tellalin.bmap.model.enums.AudioStatusValue;
import com.tellalin.bmap.utils.ByteUtils;

public class StatusEvent extends BaseExternalEvent implements PublicBmapEvent {
    private static final int UNKNOWN = 65535;

    private final AudioStatusValue audioStatusValue;
    private final int trackPosition;

    public StatusEvent(final AudioStatusValue audioStatusValue, final byte[] trackPositionBytes) {
        this.audioStatusValue = audioStatusValue;
        // Only a length of exactly two is decoded; an empty or longer array gets the sentinel, and
        // a null array throws NullPointerException.
        if (trackPositionBytes.length == 2) {
            this.trackPosition = ByteUtils.convertBytesToInt(trackPositionBytes[0], trackPositionBytes[1]);
        } else {
            this.trackPosition = UNKNOWN;
        }
    }

    public AudioStatusValue getAudioStatusValue() {
        return audioStatusValue;
    }

    public int getTrackPosition() {
        return trackPosition;
    }

    public boolean isTrackPositionUnknown() {
        return trackPosition == UNKNOWN;
    }

    @Override
    public String toString() {
        return "StatusEvent{" +
                "audioStatusValue=" + audioStatusValue +
                ", trackPosition=" + trackPosition +
                '}';
    }
}
