/*
 * Kotlin function that sends one channel parameter to the active device and returns the result.
 * Each new device from the stream replaces the send to the one before, and the Single ends with
 * the first result. It fails if the stream completes before any result arrives.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SetChannelParamFn extends Lambda implements Function1 {
    final SceneManager sceneManager;
    final Observable deviceStream;

    @Override
    public final Object invoke(Object value) {
        return this.setChannelParam((ChannelParameterInfo) value);
    }

    public final Single<ChannelParameterInfo> setChannelParam(ChannelParameterInfo p) {
        Single single = deviceStream
            .switchMapSingle((Function) (new SetParamOnDevice<>(this, p)))
            .firstOrError();
        return single;
    }

    SetChannelParamFn(SceneManager sceneManager, Observable deviceStream) {
        super(1);
        this.sceneManager = sceneManager;
        this.deviceStream = deviceStream;
    }
}
