/*
 * Builds the two-way binding for one channel parameter. View values become ChannelParameterInfo
 * items, and the device stream for the same channel and type comes from the manager's
 * ChannelStreamProvider. Both streams, a setter and an equality test go to ViewDeviceBinding,
 * whose bind() gives the result. The setter forwards to the SetChannelParamFn given at
 * construction. streamChannelParams is the variant for callers that have no ignore-device stream
 * of their own.
 */
package app.device;

import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KDeclarationContainer;

final class ChannelParamStreamFn extends Lambda<Observable<ChannelParameterInfo>> implements Function4<Integer, Integer, Observable<Integer>, Observable<Boolean>, Observable<ChannelParameterInfo>> {
    final SceneManager sceneManager;
    final SetChannelParamFn setChannelParamFn;

    public static Observable streamChannelParams(ChannelParamStreamFn streamFn, int channelId, int type, Observable viewStream) {
        // A one-item stream of false takes the place of the fourth stream for these callers.
        Observable ignoreDeviceStream = Observable.just(Boolean.FALSE);
        return streamFn.buildChannelParamStream(channelId, type, viewStream, ignoreDeviceStream);
    }

    public final Observable<ChannelParameterInfo> buildChannelParamStream(int channelId, int type, Observable<Integer> viewStream, Observable<Boolean> ignoreDeviceStream) {
        Observable paramStream = ChannelParamBuilder.toChannelParameter(viewStream, channelId, type);
        Observable deviceStreamForChannel = SceneManager.getDeviceStreams(sceneManager).getStreamForChannel(channelId, type);
        // Both helpers are passed as Kotlin function values: equality by type, channel and step,
        // and a setter that returns the device Single.
        Function2 isEqual = (Function2) IsEqualReference.INSTANCE;
        Function1 setParamFn = (Function1) new SetParamBinding(this);
        return new ViewDeviceBinding<>(deviceStreamForChannel, paramStream, setParamFn, isEqual, ignoreDeviceStream).bind();
    }

    @Override
    public Observable<ChannelParameterInfo> invoke(Integer channelId, Integer type, Observable<Integer> viewStream, Observable<Boolean> ignoreDeviceStream) {
        return this.buildChannelParamStream(channelId, type, viewStream, ignoreDeviceStream);
    }

    ChannelParamStreamFn(SceneManager sceneManager, SetChannelParamFn setChannelParamFn) {
        super(4);
        this.sceneManager = sceneManager;
        this.setChannelParamFn = setChannelParamFn;
    }

    /**
     * Function-reference wrapper that exposes ChannelParamEquality.areEqual as a Function2 named
     * isEqual. The name, owner and signature overrides only describe the reference for Kotlin
     * reflection and play no part in the comparison.
     */
    private static final class IsEqualReference extends FunctionReference implements Function2 {
        public static final IsEqualReference INSTANCE = new IsEqualReference();

        @Override
        public final Object invoke(Object first, Object second) {
            ChannelParameterInfo p1 = (ChannelParameterInfo) first;
            ChannelParameterInfo p2 = (ChannelParameterInfo) second;
            ChannelParamEquality equality = ChannelParamEquality.INSTANCE;
            return ChannelParamEquality.areEqual(p1, p2);
        }

        IsEqualReference() {
            super(2);
        }

        @Override
        public final String getName() {
            return "isEqual";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return null;
        }

        @Override
        public final String getSignature() {
            return "invoke(Lcom/tellalin/mobile/models/media/ChannelParameterInfo;Lcom/tellalin/mobile/models/media/ChannelParameterInfo;)Z";
        }
    }
}
