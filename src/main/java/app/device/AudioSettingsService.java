package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.enums.SignalClipStatus;

import java.util.Arrays;

/**
 * Wraps each audio request in a fresh connection Call, so every returned Call opens its own device
 * connection when subscribed.
 */
public final class AudioSettingsService implements AudioSettingsApi {
    public AudioSettingsService(ConnectionSupplier<? extends Call<ConnectedBoseDevice>> openConnection) {
        Preconditions.checkParameterIsNotNull(openConnection, "openConnection");
        // The unchecked cast only widens the wildcard; invoke() is only used as a producer of
        // Call<ConnectedBoseDevice>.
        this.openConnection = (ConnectionSupplier<Call<ConnectedBoseDevice>>) ((ConnectionSupplier) openConnection);
    }

    @Override
    public final Call<DeviceSource> getAudioSource() {
        // Fetches the source on the connected device, then converts the raw SourceInfo into the
        // app's DeviceSource.
        Call map = openConnection.invoke().flatMap((Function2) AudioSourceFetcher.INSTANCE).map((Function2) SourceInfoMapper.INSTANCE);
        Preconditions.checkExpressionValueIsNotNull(map, "openConnection()\n       …rceInfo\n                }");
        return map;
    }

    @Override
    public final Call<ChannelParameterInfo> getChannelParameter(int channel, int parameterType) {
        // Holds the failed Call for a negative channel; the valid branch returns directly.
        Call error;
        // Channel parameters are addressed from channel 0
        if (channel < 0) {
            StringCompanion stringCompanion = StringCompanion.INSTANCE;
            String message = String.format("Channel id starts at 0. Requested channel %s", Arrays.copyOf(new Object[]{Integer.valueOf(channel)}, 1));
            Preconditions.checkExpressionValueIsNotNull(message, "java.lang.String.format(format, *args)");
            // A bad channel fails the returned Call instead of throwing, so callers see it through
            // the same error path as device failures.
            error = Call.error((Throwable) new IllegalArgumentException(message));
            Preconditions.checkExpressionValueIsNotNull(error, "Single.error(\n          …          )\n            )");
        } else {
            // Channel 0 is valid here, unlike signal clip and tone presets; the device call runs
            // on the computation scheduler.
            Call map = openConnection.invoke().flatMap((Function2) new ChannelParameterGetter(channel, parameterType)).subscribeOn(SchedulerProvider.computation()).map((Function2) ChannelParameterMapper.INSTANCE);
            Preconditions.checkExpressionValueIsNotNull(map, "openConnection()\n       …oChannelParameterInfo() }");
            return map;
        }
        return error;
    }

    @Override
    public final Call<ChannelParameterInfo> setChannelParameter(int channel, int parameterType, int value) {
        Call error;
        // Same lower bound as getChannelParameter: channel 0 is accepted and only negatives fail.
        if (channel < 0) {
            StringCompanion stringCompanion = StringCompanion.INSTANCE;
            String message = String.format("Channel id starts at 0. Requested channel %s", Arrays.copyOf(new Object[]{Integer.valueOf(channel)}, 1));
            Preconditions.checkExpressionValueIsNotNull(message, "java.lang.String.format(format, *args)");
            error = Call.error((Throwable) new IllegalArgumentException(message));
            Preconditions.checkExpressionValueIsNotNull(error, "Single.error(\n          …          )\n            )");
        } else {
            // The result is the parameter as the device reports it after the write, mapped to
            // ChannelParameterInfo.
            Call map = openConnection.invoke().flatMap((Function2) new ChannelParameterSetter(channel, parameterType, value)).subscribeOn(SchedulerProvider.computation()).map((Function2) ChannelParameterResultMapper.INSTANCE);
            Preconditions.checkExpressionValueIsNotNull(map, "openConnection()\n       …oChannelParameterInfo() }");
            return map;
        }
        return error;
    }

    @Override
    public final Call<SignalClipStatus> getSignalClip(int channel) {
        Call error;
        // Signal clip and tone presets are addressed from channel 1
        if (channel <= 0) {
            StringCompanion stringCompanion = StringCompanion.INSTANCE;
            String message = String.format("Channel id starts at 1. Requested channel %s", Arrays.copyOf(new Object[]{Integer.valueOf(channel)}, 1));
            Preconditions.checkExpressionValueIsNotNull(message, "java.lang.String.format(format, *args)");
            error = Call.error((Throwable) new IllegalArgumentException(message));
            Preconditions.checkExpressionValueIsNotNull(error, "Single.error(\n          …          )\n            )");
        } else {
            // No mapping step: the device's SignalClipStatus is returned as is.
            Call subscribeOn = openConnection.invoke().flatMap((Function2) new SignalClipGetter(channel)).subscribeOn(SchedulerProvider.computation());
            Preconditions.checkExpressionValueIsNotNull(subscribeOn, "openConnection()\n       …Schedulers.computation())");
            return subscribeOn;
        }
        return error;
    }

    @Override
    public final Call<ToneMatchPresetConfiguration> getTonePreset(int channel, int presetId) {
        Call error;
        // Channel 0 is rejected here; tone presets start at channel 1.
        if (channel <= 0) {
            StringCompanion stringCompanion = StringCompanion.INSTANCE;
            String message = String.format("Channel id starts at 1. Requested channel %s", Arrays.copyOf(new Object[]{Integer.valueOf(channel)}, 1));
            Preconditions.checkExpressionValueIsNotNull(message, "java.lang.String.format(format, *args)");
            error = Call.error((Throwable) new IllegalArgumentException(message));
            Preconditions.checkExpressionValueIsNotNull(error, "Single.error(\n          …          )\n            )");
        } else {
            Call map = openConnection.invoke().flatMap((Function2) new TonePresetGetter(channel, presetId)).subscribeOn(SchedulerProvider.computation()).map((Function2) TonePresetMapper.INSTANCE);
            Preconditions.checkExpressionValueIsNotNull(map, "openConnection()\n       …chPresetConfiguration() }");
            return map;
        }
        return error;
    }

    @Override
    public final Call<ToneMatchPresetConfiguration> setTonePreset(int channel, int presetId, ToneMatchPresetInfo data) {
        Call error;
        // data is checked before the channel, so a null preset throws at once even when the
        // channel is also invalid.
        Preconditions.checkParameterIsNotNull(data, "data");
        if (channel <= 0) {
            StringCompanion stringCompanion = StringCompanion.INSTANCE;
            String message = String.format("Channel id starts at 1. Requested channel %s", Arrays.copyOf(new Object[]{Integer.valueOf(channel)}, 1));
            Preconditions.checkExpressionValueIsNotNull(message, "java.lang.String.format(format, *args)");
            error = Call.error((Throwable) new IllegalArgumentException(message));
            Preconditions.checkExpressionValueIsNotNull(error, "Single.error(\n          …          )\n            )");
        } else {
            // Uploads the preset, then maps the device's reply into a
            // ToneMatchPresetConfiguration.
            Call map = openConnection.invoke().flatMap((Function2) new TonePresetSetter(channel, presetId, data)).subscribeOn(SchedulerProvider.computation()).map((Function2) TonePresetResultMapper.INSTANCE);
            Preconditions.checkExpressionValueIsNotNull(map, "openConnection()\n       …chPresetConfiguration() }");
            return map;
        }
        return error;
    }

    private final ConnectionSupplier<Call<ConnectedBoseDevice>> openConnection;
}
