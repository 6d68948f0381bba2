package app.device;

import kotlin.collections.CollectionsKt;
import kotlin.random.Random;
import java.util.Collection;
import java.util.concurrent.Callable;

final class AudioSourceLoader<V> implements Callable<DeviceSource> {
    public static final AudioSourceLoader INSTANCE;

    /**
     * Picks one of the three audio sources through CollectionsKt.random with Random.Default on every call. The class
     * holds no state, so one INSTANCE is shared.
     */
    @Override
    public final DeviceSource call() {
        return (DeviceSource)CollectionsKt.random(
                (Collection)CollectionsKt.listOf(new DeviceSource[]{MockDevice.getAudioSource1(), MockDevice.getAudioSource2(), MockDevice.getAudioSource3()}),
                (Random)Random.Default
        );
    }

    static {
        AudioSourceLoader loader = new AudioSourceLoader();
        INSTANCE = loader;
    }
}
