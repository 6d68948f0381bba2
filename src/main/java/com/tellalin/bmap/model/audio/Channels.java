/*
 * Keeps per-channel audio state (parameters, signal-clip status and tone-match presets) in a
 * sparse array keyed by channel number. Each update method fetches or creates the channel, changes
 * it, stores it back and returns this, so calls can be chained. Getters return null, or an empty
 * list, for channels never stored.
 */
package com.tellalin.bmap.model.audio;

import com.tellalin.bmap.model.enums.ChannelParameterType;
import com.tellalin.bmap.model.enums.SignalClipStatus;

import java.util.List;

import javax.annotation.Nonnegative;

import java.util.Collections;
import android.util.SparseArray;
import kotlin.jvm.internal.Intrinsics;

public final class Channels {
    private final SparseArray<Channel> channels = new SparseArray<>();

    private final Channel getChannel(int channelNumber) {
        return this.channels.get(channelNumber);
    }

    private final Channels setChannel(
            @Nonnegative int channelNumber,
            Channel channel
    ) {
        this.channels.put(channelNumber, channel);
        return this;
    }

    private final Channel getOrCreateChannel(@Nonnegative int channelNumber) {
        Channel channel = getChannel(channelNumber);
        // The new channel is not stored here. Callers must pass it to setChannel, as each update
        // method does.
        return channel == null ? new Channel(channelNumber) : channel;
    }

    @Nonnegative
    public final int getChannelCount() {
        return this.channels.size();
    }

    public final Channels updateCount(@Nonnegative int channelCount) {
        if (channelCount <= 0) {
            return this;
        }
        // Fills channels 1 through channelCount and keeps any that already exist, so a count of 3
        // ensures channels 1, 2 and 3. The post-increment comparison ends the loop right after
        // channelCount is handled.
        int channelNumber = 1;
        do {
            if (getChannel(channelNumber) == null) {
                setChannel(channelNumber, new Channel(channelNumber));
            }
        } while (channelNumber++ != channelCount);
        return this;
    }

    public final Channels updateChannelParameter(
            @Nonnegative int channelNumber,
            ChannelParameter channelParameter
    ) {
        Intrinsics.checkParameterIsNotNull(channelParameter, "channelParameter");
        // Whatever channel setParameter returns is stored under channelNumber, which also
        // registers a newly created channel.
        return setChannel(channelNumber, getOrCreateChannel(channelNumber)
                .setParameter(channelParameter));
    }

    public final ChannelParameter getChannelParameter(
            @Nonnegative int channelNumber,
            ChannelParameterType parameterType
    ) {
        Intrinsics.checkParameterIsNotNull(parameterType, "parameterType");
        Channel channel = getChannel(channelNumber);
        return channel == null ? null : channel.getParameter(parameterType);
    }

    public final Channels updateChannelSignalClipStatus(
            @Nonnegative int channelNumber,
            SignalClipStatus signalClipStatus
    ) {
        Intrinsics.checkParameterIsNotNull(signalClipStatus, "signalClipStatus");
        Channel channel = getOrCreateChannel(channelNumber);
        // The setter's result is not used. The same channel object is then stored, which registers
        // it if it was just created.
        channel.setSignalClipStatus(signalClipStatus);
        return setChannel(channelNumber, channel);
    }

    public final SignalClipStatus getSignalClip(@Nonnegative int channelNumber) {
        Channel channel = getChannel(channelNumber);
        return channel == null ? null : channel.getSignalClipStatus();
    }

    public final Channels updateToneMatchPreset(
            @Nonnegative int channelNumber,
            ToneMatchPreset toneMatchPreset
    ) {
        Intrinsics.checkParameterIsNotNull(toneMatchPreset, "toneMatchPreset");
        return setChannel(channelNumber, getOrCreateChannel(channelNumber)
                .setToneMatchPreset(toneMatchPreset));
    }

    public final ToneMatchPreset getToneMatchPreset(
            @Nonnegative int channelNumber,
            @Nonnegative int toneMatchPresetIndex
    ) {
        Channel channel = getChannel(channelNumber);
        if (channel == null) {
            return null;
        }
        // null comes back only when the channel itself is missing. The index lookup is left to the
        // channel's preset collection.
        return channel.getToneMatchPresets().get(toneMatchPresetIndex);
    }

    public final List<ToneMatchPreset> getAllToneMatchPresets(@Nonnegative int channelNumber) {
        Channel channel = getChannel(channelNumber);
        if (channel == null) {
            // An unknown channel yields the shared immutable empty list, so callers must not add
            // to the result.
            return (List) Collections.EMPTY_LIST;
        }
        return channel.getAllToneMatchPresets();
    }
}
