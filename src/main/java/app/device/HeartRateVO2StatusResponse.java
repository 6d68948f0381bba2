/*
 * Immutable pair of short readings, latest and maxSession, returned as a BmapResponse, with
 * equality and hash over both.
 */
package app.device;

public final class HeartRateVO2StatusResponse implements BmapResponse {
  public static final Companion companion = new Companion((byte) 0);
  private final short latest;
  private final short maxSession;

  public static final class Companion {
    private Companion() { }

    public Companion(byte b) {
      this();
    }
  }

  public HeartRateVO2StatusResponse(short latest, short maxSession) {
    this.latest = latest;
    this.maxSession = maxSession;
  }

  public boolean equals(Object other) {
    return this == other
        || (other instanceof HeartRateVO2StatusResponse
            && this.latest == ((HeartRateVO2StatusResponse) other).latest
            && this.maxSession == ((HeartRateVO2StatusResponse) other).maxSession);
  }

  public int hashCode() {
    // Both shorts widen to int first; for example, latest 40 and maxSession 45 hash to 40*31+45 =
    // 1285.
    return this.latest * 31 + this.maxSession;
  }

  public String toString() {
    return "HeartRateVO2StatusResponse(latest=" + this.latest + ", maxSession=" + this.maxSession + ")";
  }
}
