/*
 * Kotlin function that, given the active device, maps each (channel, type, step) triple from the
 * captured stream to a channel update on that device. flatMapSingle runs these updates without
 * waiting for earlier ones, and SetParamMapper handles their failures itself.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActiveDeviceSetParam extends Lambda implements Function1 {
    final SceneManager sceneManager;
    final Observable deviceStream;

    @Override
    public final Object invoke(Object value) {
        Device activeDevice = (Device) value;
        return deviceStream.flatMapSingle((Function) (new SetParamMapper(this, activeDevice)));
    }

    public ActiveDeviceSetParam(SceneManager sceneManager, Observable deviceStream) {
        super(1);
        this.sceneManager = sceneManager;
        this.deviceStream = deviceStream;
    }
}
