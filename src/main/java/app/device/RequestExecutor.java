/*
 * Exposes what a connected device offers: one typed source or settings API per feature, a
 * readiness flag, and a value provider for the reported capability list. The two capability checks
 * are answered from that list by the static helpers in DefaultImpls.
 */
package app.device;

import java.util.List;

/**
 * The services a device offers over one connection, and the capabilities that connection reported.
 */
public interface RequestExecutor {
  boolean supportsCapability(int capabilityType);

  boolean supportsCapabilities(List<Integer> capabilityTypes);

  PairedDeviceSource2 getPairedDeviceSource();

  ResultSource getResultSource();

  SerialNumberSource getSerialNumberSource();

  AudioSource getAudioSource();

  AudioSettingsApi getAudioSettings();

  DeviceSettingsApi getDeviceSettings();

  SettingsSource getSettingsSource();

  DeviceManagementSource getDeviceManagementSource();

  ValueProvider<? extends List<Capability>> getCapabilities();

  boolean isReady();

  final class DefaultImpls {
    private DefaultImpls() {
    }

    /** True when the current capability list holds one of this type. */
    public static boolean supportsCapability(RequestExecutor executor, int capabilityType) {
      // Reads the provider afresh on every call, so the answer follows the current list; the scan
      // is linear and stops at the first match.
      for (Capability capability : executor.getCapabilities().get()) {
        if (capability.getType() == capabilityType) {
          return true;
        }
      }
      return false;
    }

    /** True when every one of the types is supported. */
    public static boolean supportsCapabilities(RequestExecutor executor, List<Integer> capabilityTypes) {
      // Goes through the executor's own supportsCapability for each type, so an override there is
      // honoured; an empty list returns true.
      for (Integer capabilityType : capabilityTypes) {
        if (!executor.supportsCapability(capabilityType)) {
          return false;
        }
      }
      return true;
    }
  }
}
