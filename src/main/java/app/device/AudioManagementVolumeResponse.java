/*
 * Holds a product's maximum volume and current level as plain ints, and compares, hashes and
 * prints them by both fields. The constructor accepts any values without checking how the two
 * relate.
 */
package app.device;

public final class AudioManagementVolumeResponse implements BmapResponse {

  public static final Companion companion = new Companion((byte) 0);
  public final int maxVolume;
  public final int currentLevel;

  public static final class Companion {
    private Companion() {
    }

    /**
     * Only delegates to the private constructor, and the marker value is ignored.
     */
    public Companion(byte marker) {
      this();
    }
  }

  public AudioManagementVolumeResponse( int maxVolume, int currentLevel) {
    super();

    this.maxVolume = maxVolume;
    this.currentLevel = currentLevel;
  }

  @Override
  public final boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AudioManagementVolumeResponse) {
        AudioManagementVolumeResponse that = (AudioManagementVolumeResponse) other;
        if ((maxVolume ==
                that.maxVolume) && (currentLevel
                == that.currentLevel)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public final int hashCode() {
    // Example: maxVolume 30 and currentLevel 12 give 30 * 31 + 12 = 942.
    int hash = maxVolume * 31 + currentLevel;
    return hash;
  }

  @Override
  public final String toString() {
    return "AudioManagementVolumeResponse(maxVolume=" +  maxVolume + ", currentLevel="
            + currentLevel + ")";
  }
}
