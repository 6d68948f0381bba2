/*
 * Holds one audio channel's settings as a Gson-serializable value object. The constructor fixes
 * the volume, bass and treble defaults and takes the reverb, EQ and tone-match values from the
 * caller; createDefault supplies zeros and an unmuted reverb for those. Most fields are non-final
 * and many are public, so equals and hashCode reflect whatever a caller last set, and an instance
 * used as a hash key must not change afterwards. equals, hashCode and toString cover all fourteen
 * fields in the same order.
 */
package app.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelConfiguration {
  public static final Companion companion = new Companion((byte) 0);
  @Expose final int channelNumber;
  /**
   * SerializedName maps each step field to a shorter JSON key, so renaming the Java field leaves
   * the JSON unchanged, while editing the annotation changes the key on the wire.
   */
  @Expose @SerializedName("volume") public int currentVolumeStep;
  @Expose @SerializedName("volumeSteps") public int totalVolumeSteps;
  @Expose @SerializedName("bass") public int currentBassStep;
  @Expose @SerializedName("bassSteps") public int totalBassSteps;
  @Expose @SerializedName("treble") public int currentTrebleStep;
  @Expose @SerializedName("trebleSteps") public int totalTrebleSteps;
  @Expose public boolean mute;
  /**
   * The reverb, EQ and tone-match fields are boxed and may be null. Gson omits null fields by
   * default, and equals and hashCode handle null explicitly.
   */
  @Expose @SerializedName("reverb") public Integer currentReverbStep;
  @Expose @SerializedName("reverbSteps") public Integer totalReverbSteps;
  @Expose public Boolean reverbMute;
  @Expose public Integer eqPreset;
  @Expose Integer customToneMatchMic;
  @Expose Integer customToneMatchInst;

  public ChannelConfiguration(int channelNumber, Integer currentReverbStep, Integer totalReverbSteps, Boolean reverbMute, Integer eqPreset, Integer customToneMatchMic, Integer customToneMatchInst) {
    this.channelNumber = channelNumber;
    // Volume starts at 0 of 101 steps. Bass and treble start at 50, the middle of 101 steps
    // counted from 0. None of these come from constructor arguments.
    this.currentVolumeStep = 0;
    this.totalVolumeSteps = 101;
    this.currentBassStep = 50;
    this.totalBassSteps = 101;
    this.currentTrebleStep = 50;
    this.totalTrebleSteps = 101;
    this.mute = false;
    this.currentReverbStep = currentReverbStep;
    this.totalReverbSteps = totalReverbSteps;
    this.reverbMute = reverbMute;
    this.eqPreset = eqPreset;
    this.customToneMatchMic = customToneMatchMic;
    this.customToneMatchInst = customToneMatchInst;
  }

  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof ChannelConfiguration) {
        ChannelConfiguration other2 = (ChannelConfiguration) other;
        // Boxed fields go through Intrinsics.areEqual, which accepts nulls, so two nulls compare
        // equal and a null never equals a value.
        if (this.channelNumber != other2.channelNumber || this.currentVolumeStep != other2.currentVolumeStep || this.totalVolumeSteps != other2.totalVolumeSteps || this.currentBassStep != other2.currentBassStep || this.totalBassSteps != other2.totalBassSteps || this.currentTrebleStep != other2.currentTrebleStep || this.totalTrebleSteps != other2.totalTrebleSteps || this.mute != other2.mute || !Intrinsics.areEqual(this.currentReverbStep, other2.currentReverbStep) || !Intrinsics.areEqual(this.totalReverbSteps, other2.totalReverbSteps) || !Intrinsics.areEqual(this.reverbMute, other2.reverbMute) || !Intrinsics.areEqual(this.eqPreset, other2.eqPreset) || !Intrinsics.areEqual(this.customToneMatchMic, other2.customToneMatchMic) || !Intrinsics.areEqual(this.customToneMatchInst, other2.customToneMatchInst)) {
          return false;
        }
        return true;
      }
      return false;
    }
    return true;
  }

  public int hashCode() {
    // This is a 31-multiplier chain over the fields in equals order, and overflow wraps silently.
    // Example: channelNumber 2 and volume 0 give (2*31+0)*31 = 1922, then 101 is added for
    // totalVolumeSteps.
    int p0 = ((((((((((((this.channelNumber * 31) + this.currentVolumeStep) * 31) + this.totalVolumeSteps) * 31) + this.currentBassStep) * 31) + this.totalBassSteps) * 31) + this.currentTrebleStep) * 31) + this.totalTrebleSteps) * 31;
    boolean mute = this.mute;
    // mute adds 1 or 0, and each null boxed field below adds 0, which keeps the hash consistent
    // with equals treating two nulls as equal.
    int p2 = (p0 + (mute ? 1 : 0)) * 31;
    Integer currentReverbStep = this.currentReverbStep;
    int p3 = (p2 + (currentReverbStep != null ? currentReverbStep.hashCode() : 0)) * 31;
    Integer totalReverbSteps = this.totalReverbSteps;
    int p4 = (p3 + (totalReverbSteps != null ? totalReverbSteps.hashCode() : 0)) * 31;
    Boolean reverbMute = this.reverbMute;
    int p5 = (p4 + (reverbMute != null ? reverbMute.hashCode() : 0)) * 31;
    Integer eqPreset = this.eqPreset;
    int p6 = (p5 + (eqPreset != null ? eqPreset.hashCode() : 0)) * 31;
    Integer customToneMatchMic = this.customToneMatchMic;
    int p7 = (p6 + (customToneMatchMic != null ? customToneMatchMic.hashCode() : 0)) * 31;
    Integer customToneMatchInst = this.customToneMatchInst;
    return p7 + (customToneMatchInst != null ? customToneMatchInst.hashCode() : 0);
  }

  public String toString() {
    return "ChannelConfiguration(channelNumber=" + this.channelNumber + ", currentVolumeStep=" + this.currentVolumeStep + ", totalVolumeSteps=" + this.totalVolumeSteps + ", currentBassStep=" + this.currentBassStep + ", totalBassSteps=" + this.totalBassSteps + ", currentTrebleStep=" + this.currentTrebleStep + ", totalTrebleSteps=" + this.totalTrebleSteps + ", mute=" + this.mute + ", currentReverbStep=" + this.currentReverbStep + ", totalReverbSteps=" + this.totalReverbSteps + ", reverbMute=" + this.reverbMute + ", eqPreset=" + this.eqPreset + ", customToneMatchMic=" + this.customToneMatchMic + ", customToneMatchInst=" + this.customToneMatchInst + ")";
  }

  public static final class Companion {
    private Companion() {
    }

    /**
     * The public constructor ignores its byte argument and only delegates to the private one; the
     * static companion field is created through it.
     */
    public Companion(byte b) {
      this();
    }

    public static ChannelConfiguration createDefault(int channelNumber) {
      // Reverb gets 0 of 101 steps like volume and is unmuted, and the EQ preset and both
      // tone-match values are 0, so a default instance has no null fields.
      return new ChannelConfiguration(channelNumber, 0, 101, Boolean.FALSE, 0, 0, 0);
    }
  }
}
