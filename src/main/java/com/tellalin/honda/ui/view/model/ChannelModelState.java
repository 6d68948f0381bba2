/*
 * Carries a channel view's knob positions, mute flags and selections through Android's save and
 * restore of view state. On save it is built from the current values and the parent's state and
 * written with writeToParcel. On restore it is rebuilt through CREATOR and the private Parcel
 * constructor. That constructor must read the fields in exactly the order they were written. All
 * fields are final, so a restored instance is read-only.
 */
package com.tellalin.honda.ui.view.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * The saved state of a channel view: the step and step count of each knob parameter, the two mute
 * flags, and the ordinals of the EQ preset and of the last selected parameter.
 */
public final class ChannelModelState extends View.BaseSavedState {
    /**
     * Each knob parameter is kept as a pair, the current step and the step count. Nothing here
     * checks that the current step lies within the count.
     */
    public final int currentVolume;
    public final int totalVolume;
    public final int currentTreble;
    public final int totalTreble;
    public final int currentBass;
    public final int totalBass;
    public final int currentReverb;
    public final int totalReverb;
    public final boolean reverbMute;
    public final boolean mute;
    public final int eqPresetIndex;
    public final int parameterIndex;

    public ChannelModelState(int currentVolume, int totalVolume, int currentTreble, int totalTreble, int currentBass, int totalBass,
                             int currentReverb, int totalReverb, boolean reverbMute, boolean mute, int eqPresetIndex, int parameterIndex,
                             Parcelable superState) {
        // The parent state goes first because BaseSavedState writes it ahead of these fields, and
        // super(in) reads it back before any of the ints.
        super(superState);
        this.currentVolume = currentVolume;
        this.totalVolume = totalVolume;
        this.currentTreble = currentTreble;
        this.totalTreble = totalTreble;
        this.currentBass = currentBass;
        this.totalBass = totalBass;
        this.currentReverb = currentReverb;
        this.totalReverb = totalReverb;
        this.reverbMute = reverbMute;
        this.mute = mute;
        this.eqPresetIndex = eqPresetIndex;
        this.parameterIndex = parameterIndex;
    }

    private ChannelModelState(Parcel in) {
        super(in);
        this.currentVolume = in.readInt();
        this.totalVolume = in.readInt();
        this.currentTreble = in.readInt();
        this.totalTreble = in.readInt();
        this.currentBass = in.readInt();
        this.totalBass = in.readInt();
        this.currentReverb = in.readInt();
        this.totalReverb = in.readInt();
        // Booleans travel as ints, 1 for true and 0 for false. Any nonzero int reads back as true.
        this.reverbMute = in.readInt() != 0;
        this.mute = in.readInt() != 0;
        this.eqPresetIndex = in.readInt();
        this.parameterIndex = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order is the super state, then twelve ints from currentVolume to
        // parameterIndex. It must match the Parcel constructor field for field; adding, dropping
        // or reordering one shifts every later value.
        super.writeToParcel(out, flags);
        out.writeInt(currentVolume);
        out.writeInt(totalVolume);
        out.writeInt(currentTreble);
        out.writeInt(totalTreble);
        out.writeInt(currentBass);
        out.writeInt(totalBass);
        out.writeInt(currentReverb);
        out.writeInt(totalReverb);
        out.writeInt(reverbMute ? 1 : 0);
        out.writeInt(mute ? 1 : 0);
        out.writeInt(eqPresetIndex);
        out.writeInt(parameterIndex);
    }

    @Override
    public String toString() {
        return "ChannelModelState(currentVolume=" + currentVolume + ", totalVolume=" + totalVolume + ", currentTreble=" + currentTreble
            + ", totalTreble=" + totalTreble + ", currentBass=" + currentBass + ", totalBass=" + totalBass + ", currentReverb=" + currentReverb
            + ", totalReverb=" + totalReverb + ", reverbMute=" + reverbMute + ", mute=" + mute + ", eqPresetIndex=" + eqPresetIndex
            + ", parameterIndex=" + parameterIndex + ")";
    }

    /**
     * Parcel unmarshalling looks this up by the required name CREATOR. Without it the state cannot
     * be rebuilt from a parcel.
     */
    public static final Parcelable.Creator<ChannelModelState> CREATOR = new Parcelable.Creator<ChannelModelState>() {
        @Override
        public ChannelModelState createFromParcel(Parcel in) {
            return new ChannelModelState(in);
        }

        @Override
        public ChannelModelState[] newArray(int size) {
            return new ChannelModelState[size];
        }
    };
}
