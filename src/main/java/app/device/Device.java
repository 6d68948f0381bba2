/*
 * Contract for a controllable device. CommandExecutor reads its capability stream, executes
 * commands through it and waits on its connected value, and DeviceByIdFilter matches it by its own
 * GUID and by its device infos' GUIDs.
 */
package app.device;

import java.util.List;
import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.Unit;

public interface Device extends GroupMember {
  Observable<List<Capability>> capabilities();

  ControllableDeviceInfoApi productInfo();

  DeviceDiscovery features();

  Observable<Integer> batteryLevel();

  Observable<Integer> signalStrength();

  String getFirmwareVersion();

  <T> Single<T> execute(DeviceCommand<T> command);

  Single<Unit> open();

  <T> Observable<T> observeCapability(ExecutorRequest<T> req);

  ConnectedValue<DeviceOptional<PurchaseDetails>> connectedDevice();

  @Override String getName();

  @Override String getGuid();
}
