package app.device;

import java.util.Collection;
import java.util.concurrent.Callable;

final class AudioSourceLoader<V> implements Callable<DeviceSource> {
    public static final AudioSourceLoader INSTANCE;

    /**
     * Picks one of the three audio sources through cku.a with cpk.cbb on every call. The class
     * holds no state, so one INSTANCE is shared.
     */
    @Override
    public final DeviceSource call() {
        return (DeviceSource)cku.a(
                (Collection)cku.k(new DeviceSource[]{MockDevice.getAudioSource1(), MockDevice.getAudioSource2(), MockDevice.getAudioSource3()}),
                (cpk)cpk.cbb
        );
    }

    static {
        AudioSourceLoader loader = new AudioSourceLoader();
        INSTANCE = loader;
    }
}
