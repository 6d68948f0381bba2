package app.device;

import java.util.List;

public interface Device extends GroupMember {
  LifecycleSubject<List<Capability>> capabilities();

  ControllableDeviceInfoApi productInfo();

  DeviceDiscovery features();

  LifecycleSubject<Integer> batteryLevel();

  LifecycleSubject<Integer> signalStrength();

  String getFirmwareVersion();

  <T> Call<T> execute(DeviceCommand<T> command);

  Call<ChannelState> open();

  <T> LifecycleSubject<T> observeCapability(ExecutorRequest<T> req);

  DeviceReference<Optional<PurchaseDetails>> connectedDevice();

  @Override String getName();

  @Override String getGuid();
}
