/*
 * Each call returns a Single that yields Unit when the device has done it, so callers wait for
 * completion or an error, not a value.
 */
package app.device;

import io.reactivex.Single;
import java.util.List;
import kotlin.Unit;

/** Pairing mode and the source devices the mixer connects to or forgets. */
public interface SettingsSource {
  Single<Unit> enablePairingMode();

  Single<Unit> disablePairingMode();

  Single<Unit> connectByMac(String deviceToConnectMac);

  Single<Unit> disconnectByMac(String deviceToDisconnectMac);

  Single<Unit> removeFromPdl(List<String> deviceToRemoveMacs);
}
