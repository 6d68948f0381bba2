/*
 * Immutable value holding an age, a gender, a weight, a height and a resting heart rate as shorts,
 * returned as a BmapResponse. Equality compares all five fields, and the hash folds them in
 * declaration order, so equal objects always hash alike.
 */
package app.device;

import com.tellalin.bmap.model.enums.Gender;
import kotlin.jvm.internal.Intrinsics;

public final class HeartRateUserInfoStatusResponse implements BmapResponse {
  public static final Companion companion = new Companion((byte) 0);
  private final short age;
  private final Gender gender;
  private final short weight;
  private final short height;
  private final short restingHeartRate;

  public static final class Companion {
    private Companion() { }

    public Companion(byte b) {
      this();
    }
  }

  public HeartRateUserInfoStatusResponse(
      short age, Gender gender, short weight, short height, short restingHeartRate) {
    // Rejects a null gender by throwing, so the gender field is never null once built; the short
    // fields are stored as given, with no range checks.
    Intrinsics.checkNotNullParameter(gender, "gender");
    this.age = age;
    this.gender = gender;
    this.weight = weight;
    this.height = height;
    this.restingHeartRate = restingHeartRate;
  }

  public boolean equals(Object other) {
    return this == other
        || (other instanceof HeartRateUserInfoStatusResponse
            && this.age == ((HeartRateUserInfoStatusResponse) other).age
            && Intrinsics.areEqual(this.gender, ((HeartRateUserInfoStatusResponse) other).gender)
            && this.weight == ((HeartRateUserInfoStatusResponse) other).weight
            && this.height == ((HeartRateUserInfoStatusResponse) other).height
            && this.restingHeartRate == ((HeartRateUserInfoStatusResponse) other).restingHeartRate);
  }

  public int hashCode() {
    // Each short widens to int and is folded in with multiplier 31 in the order age, gender,
    // weight, height, resting rate; for example, all zeros with a gender hash of 5 give 5*31^3 =
    // 148955.
    int result = this.age;
    Gender gender = this.gender;
    return (
        ((((result * 31 + (gender != null ? gender.hashCode() : 0)) * 31 + this.weight) * 31
                    + this.height)
                * 31)
            + this.restingHeartRate);
  }

  public String toString() {
    // The resting rate is printed under the short label rhr rather than its field name.
    return "HeartRateUserInfoStatusResponse(age="
        + this.age
        + ", gender="
        + this.gender
        + ", weight="
        + this.weight
        + ", height="
        + this.height
        + ", rhr="
        + this.restingHeartRate
        + ")";
  }
}
