/*
 * Immutable BmapResponse pairing a heart-rate activity mode with a heart-rate zone. Both values
 * must be non-null; equality compares each by value, and the hash folds in the mode first, then
 * the zone.
 */
package app.device;

import com.tellalin.bmap.model.enums.HeartRateActivityMode;
import com.tellalin.bmap.model.enums.HeartRateZone;
import kotlin.jvm.internal.Intrinsics;

public final class HeartRateWorkoutInfoStatusResponse implements BmapResponse {
  public static final Companion companion = new Companion((byte) 0);
  private final HeartRateActivityMode activityMode;
  private final HeartRateZone zone;

  public static final class Companion {
    private Companion() { }

    public Companion(byte b) {
      this();
    }
  }

  public HeartRateWorkoutInfoStatusResponse(
      HeartRateActivityMode activityMode, HeartRateZone zone) {
    // Both checks run before any field is set, so a null in either argument throws and no instance
    // is made.
    Intrinsics.checkNotNullParameter(activityMode, "activityMode");
    Intrinsics.checkNotNullParameter(zone, "zone");
    this.activityMode = activityMode;
    this.zone = zone;
  }

  public boolean equals(Object other) {
    return this == other
        || (other instanceof HeartRateWorkoutInfoStatusResponse
            && Intrinsics.areEqual(this.activityMode, ((HeartRateWorkoutInfoStatusResponse) other).activityMode)
            && Intrinsics.areEqual(this.zone, ((HeartRateWorkoutInfoStatusResponse) other).zone));
  }

  public int hashCode() {
    HeartRateActivityMode activityMode = this.activityMode;
    // The mode's hash is multiplied by 31 before the zone's hash is added, so swapping values
    // between the two fields generally changes the result.
    int result = (activityMode != null ? activityMode.hashCode() : 0) * 31;
    HeartRateZone zone = this.zone;
    return result + (zone != null ? zone.hashCode() : 0);
  }

  public String toString() {
    return "HeartRateWorkoutInfoStatusResponse(activityMode=" + this.activityMode + ", zone=" + this.zone + ")";
  }
}
