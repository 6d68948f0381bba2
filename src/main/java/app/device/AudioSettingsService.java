/*
 * Exposes a connected device's audio operations as RxJava 2 Singles. Each method asks the injected
 * openConnection supplier for a Single of the device, flatMaps it into a per-request function
 * object that makes the device call, and maps the raw result into the app's model where a mapper
 * is given. Channel arguments are checked first: a rejected channel yields an error Single and
 * openConnection is not invoked. The supplier is the only state; it is held from construction and
 * invoked anew on every call.
 */
package app.device;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.StringCompanionObject;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.enums.SignalClipStatus;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class AudioSettingsService implements AudioSettingsApi {
    /**
     * Throws a Kotlin null-check exception if no supplier is given; the double cast only narrows
     * the wildcard type so invoke() is typed as Single<ConnectedBoseDevice>.
     */
    public AudioSettingsService(Function0<? extends Single<ConnectedBoseDevice>> openConnection) {
        Intrinsics.checkParameterIsNotNull(openConnection, "openConnection");
        this.openConnection = (Function0<Single<ConnectedBoseDevice>>) ((Function0) openConnection);
    }

    @Override
    public final Single<DeviceSource> getAudioSource() {
        // The connection Single is obtained when this method is called, but the device query in
        // AudioSourceFetcher runs only when the returned Single is subscribed; that fetcher
        // already moves its call to the computation scheduler, so no subscribeOn is added here.
        Single map = openConnection.invoke().flatMap((Function) AudioSourceFetcher.INSTANCE).map((Function) SourceInfoMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(map, "openConnection()\n       …rceInfo\n                }");
        return map;
    }

    @Override
    public final Single<ChannelParameterInfo> getChannelParameter(int channel, int parameterType) {
        Single error;
        // Channel parameters are addressed from channel 0
        if (channel < 0) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            // Example: channel -1 gives "Channel id starts at 0. Requested channel -1"; channel 0
            // passes, unlike the signal-clip and tone-preset methods below.
            String message = String.format("Channel id starts at 0. Requested channel %s", Arrays.copyOf(new Object[]{Integer.valueOf(channel)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(message, "java.lang.String.format(format, *args)");
            // The bad argument is reported through the Single rather than thrown, so callers see
            // it in onError like any device failure, and no connection is requested.
            error = Single.error((Throwable) new IllegalArgumentException(message));
            Intrinsics.checkExpressionValueIsNotNull(error, "Single.error(\n          …          )\n            )");
        } else {
            // subscribeOn sits after flatMap, so subscribing to the connection Single and running
            // ChannelParameterGetter both happen on the computation scheduler; the device result
            // is then converted by ChannelParameterMapper2.
            Single map = openConnection.invoke().flatMap((Function) new ChannelParameterGetter(channel, parameterType)).subscribeOn(Schedulers.computation()).map((Function) ChannelParameterMapper2.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(map, "openConnection()\n       …oChannelParameterInfo() }");
            return map;
        }
        return error;
    }

    @Override
    public final Single<ChannelParameterInfo> setChannelParameter(int channel, int parameterType, int value) {
        Single error;
        // Same lower bound as getChannelParameter: channel 0 is accepted and negatives fail with
        // IllegalArgumentException inside the returned Single.
        if (channel < 0) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String message = String.format("Channel id starts at 0. Requested channel %s", Arrays.copyOf(new Object[]{Integer.valueOf(channel)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(message, "java.lang.String.format(format, *args)");
            error = Single.error((Throwable) new IllegalArgumentException(message));
            Intrinsics.checkExpressionValueIsNotNull(error, "Single.error(\n          …          )\n            )");
        } else {
            // The write's result goes through ChannelParameterResultMapper, while reads use
            // ChannelParameterMapper2; the caller gets the ChannelParameter emitted by the set
            // call, converted to ChannelParameterInfo.
            Single map = openConnection.invoke().flatMap((Function) new ChannelParameterSetter(channel, parameterType, value)).subscribeOn(Schedulers.computation()).map((Function) ChannelParameterResultMapper.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(map, "openConnection()\n       …oChannelParameterInfo() }");
            return map;
        }
        return error;
    }

    @Override
    public final Single<SignalClipStatus> getSignalClip(int channel) {
        Single error;
        // Signal clip and tone presets are addressed from channel 1
        if (channel <= 0) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            // Example: channel 0 is rejected here with "Channel id starts at 1. Requested channel
            // 0", though getChannelParameter would accept it.
            String message = String.format("Channel id starts at 1. Requested channel %s", Arrays.copyOf(new Object[]{Integer.valueOf(channel)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(message, "java.lang.String.format(format, *args)");
            error = Single.error((Throwable) new IllegalArgumentException(message));
            Intrinsics.checkExpressionValueIsNotNull(error, "Single.error(\n          …          )\n            )");
        } else {
            // No mapper follows, so the SignalClipStatus emitted by the device call reaches the
            // caller as is.
            Single subscribeOn = openConnection.invoke().flatMap((Function) new SignalClipGetter(channel)).subscribeOn(Schedulers.computation());
            Intrinsics.checkExpressionValueIsNotNull(subscribeOn, "openConnection()\n       …Schedulers.computation())");
            return subscribeOn;
        }
        return error;
    }

    @Override
    public final Single<ToneMatchPresetConfiguration> getTonePreset(int channel, int presetId) {
        Single error;
        // Channel must be 1 or more; presetId is not checked and goes to the device unchanged.
        if (channel <= 0) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String message = String.format("Channel id starts at 1. Requested channel %s", Arrays.copyOf(new Object[]{Integer.valueOf(channel)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(message, "java.lang.String.format(format, *args)");
            error = Single.error((Throwable) new IllegalArgumentException(message));
            Intrinsics.checkExpressionValueIsNotNull(error, "Single.error(\n          …          )\n            )");
        } else {
            // Reads the preset through TonePresetGetter and converts it with TonePresetMapper2,
            // with the chain subscribed on the computation scheduler.
            Single map = openConnection.invoke().flatMap((Function) new TonePresetGetter(channel, presetId)).subscribeOn(Schedulers.computation()).map((Function) TonePresetMapper2.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(map, "openConnection()\n       …chPresetConfiguration() }");
            return map;
        }
        return error;
    }

    @Override
    public final Single<ToneMatchPresetConfiguration> setTonePreset(int channel, int presetId, ToneMatchPresetInfo data) {
        Single error;
        // The null check on data runs before the channel check, so a null preset throws at call
        // time even when the channel is invalid, instead of arriving as an error Single.
        Intrinsics.checkParameterIsNotNull(data, "data");
        if (channel <= 0) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String message = String.format("Channel id starts at 1. Requested channel %s", Arrays.copyOf(new Object[]{Integer.valueOf(channel)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(message, "java.lang.String.format(format, *args)");
            error = Single.error((Throwable) new IllegalArgumentException(message));
            Intrinsics.checkExpressionValueIsNotNull(error, "Single.error(\n          …          )\n            )");
        } else {
            // The preset emitted by the set call is converted by TonePresetResultMapper, so the
            // caller receives the device's version of the preset rather than the data it passed
            // in.
            Single map = openConnection.invoke().flatMap((Function) new TonePresetSetter2(channel, presetId, data)).subscribeOn(Schedulers.computation()).map((Function) TonePresetResultMapper.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull(map, "openConnection()\n       …chPresetConfiguration() }");
            return map;
        }
        return error;
    }

    /**
     * Connection supplier, invoked once per public call and never cached here.
     */
    private final Function0<Single<ConnectedBoseDevice>> openConnection;
}
