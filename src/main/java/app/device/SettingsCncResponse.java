/*
 * Immutable BmapResponse describing a current step out of a number of steps, an enabled flag, a
 * user-enable-disable flag and a non-null analytics record. Equality compares all five fields, and
 * the hash folds them in declaration order with multiplier 31, each flag counted as 1 or 0.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsCncResponse implements BmapResponse {
  public static final Companion companion = new Companion((byte) 0);
  public final int currentStep;
  public final int numSteps;
  public final boolean isEnabled;
  public final boolean userEnableDisable;
  public final AnalyticsResponse analyticsResponse;

  public static final class Companion {
    private Companion() { }

    public Companion(byte b) {
      this();
    }
  }

  public SettingsCncResponse(int currentStep, int numSteps, boolean isEnabled, boolean userEnableDisable, AnalyticsResponse analyticsResponse) {
    // Only the analytics record is null-checked; the step counts are stored as given, with no
    // check that currentStep fits within numSteps.
    Intrinsics.checkNotNullParameter(analyticsResponse, "analyticsResponse");
    this.currentStep = currentStep;
    this.numSteps = numSteps;
    this.isEnabled = isEnabled;
    this.userEnableDisable = userEnableDisable;
    this.analyticsResponse = analyticsResponse;
  }

  public boolean equals(Object other) {
    return this == other
        || (other instanceof SettingsCncResponse
        && this.currentStep == ((SettingsCncResponse) other).currentStep
        && this.numSteps == ((SettingsCncResponse) other).numSteps
        && this.isEnabled == ((SettingsCncResponse) other).isEnabled
        && this.userEnableDisable == ((SettingsCncResponse) other).userEnableDisable
        && Intrinsics.areEqual(this.analyticsResponse, ((SettingsCncResponse) other).analyticsResponse));
  }

  public int hashCode() {
    // Example: step 3 of 10, enabled, user flag off and an analytics hash of 0 give
    // ((3*31+10)*31+1)*31*31 = 3069434.
    int result = this.currentStep;
    result = result * 31 + this.numSteps;
    int flag = this.isEnabled ? 1 : 0;
    if (this.isEnabled) {
      flag = 1;
    }

    result = result * 31 + flag;
    // The flag variable is reused for the second boolean after the first has been folded in.
    flag = this.userEnableDisable ? 1 : 0;
    if (this.userEnableDisable) {
      flag = 1;
    }

    result = result * 31 + flag;
    AnalyticsResponse analytics = this.analyticsResponse;
    result = result * 31 + (analytics != null ? analytics.hashCode() : 0);
    return result;
  }

  public String toString() {
    return "SettingsCncResponse(currentStep=" + this.currentStep + ", numSteps=" + this.numSteps + ", isEnabled=" + this.isEnabled + ", userEnableDisable=" + this.userEnableDisable + ", analyticsResponse=" + this.analyticsResponse + ")";
  }
}
