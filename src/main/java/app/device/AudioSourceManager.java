/*
 * Unwraps the device optional and passes whatever it holds, possibly nothing, to one
 * ToggleItemSpec owned by this manager, returning that spec's stream unchanged.
 */
package app.device;

import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the active product's audio source: it fetches it once and then streams its updates.
 */
public final class AudioSourceManager {
    private final ToggleItemSpec audioSource = new ToggleItemSpec();

    /**
     * An empty optional ends in the "Missing device" error of the fetch.
     */
    public final Observable<DeviceSource> listenToAudioSourceUpdates(DeviceOptional<Device> device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return this.audioSource.fetchFrom(device.getValue());
    }
}
