/*
 * A single-method source; each call returns a Single that emits the list once.
 */
package app.device;

import io.reactivex.Single;
import java.util.List;

/** Reads the devices paired with the mixer. */
public interface PairedDeviceSource2 {
  Single<List<PairedDevice2>> getPairedDevices();
}
