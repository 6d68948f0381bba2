/*
 * Describes audio source state: the sources a device makes available, the active source type, and
 * a byte array of further data. All three are set once in the constructor, and the byte array is
 * copied on the way in.
 */
package com.tellalin.bmap.event.external.audiomanagement;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;
import com.tellalin.bmap.model.enums.AudioControlSourceType;
import com.tellalin.bmap.model.factories.AudioManagementPackets;

import java.util.Arrays;

public class SourceEvent extends BaseExternalEvent implements PublicBmapEvent {
    private final AudioManagementPackets.SupportedAudioSources availableSources;
    private final AudioControlSourceType sourceType;
    private final byte[] additionalData;

    public SourceEvent(final AudioManagementPackets.SupportedAudioSources availableSources, final AudioControlSourceType sourceType, final byte[] additionalData) {
        this.availableSources = availableSources;
        this.sourceType = sourceType;
        // clone() keeps later changes to the caller's array out of this event; a null array throws
        // NullPointerException here.
        this.additionalData = additionalData.clone();
    }

    public AudioManagementPackets.SupportedAudioSources getAvailableSources() {
        return availableSources;
    }

    public AudioControlSourceType getSourceType() {
        return sourceType;
    }

    /**
     * Returns the internal array itself rather than a copy, so writing into the result alters this
     * event's data.
     */
    public byte[] getAdditionalData() {
        return additionalData;
    }

    @Override
    public String toString() {
        return "SourceEvent{" +
                "sourceType=" + sourceType +
                ", additionalData=" + Arrays.toString(additionalData) +
                ", availableSources=" + availableSources +
                '}';
    }
}
