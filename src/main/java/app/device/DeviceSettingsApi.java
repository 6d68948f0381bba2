/*
 * Every operation returns a Single. The name setter and the reset emit Unit, while setStandbyTimer
 * emits an Integer.
 */
package app.device;

import io.reactivex.Single;
import kotlin.Unit;

/** Product name, standby timer and factory reset. */
public interface DeviceSettingsApi {
  Single<HasLabel> getProductName();

  Single<Unit> setProductName(String name);

  Single<Integer> getStandbyTimer();

  Single<Integer> setStandbyTimer(int minutes);

  Single<Unit> factoryReset();
}
