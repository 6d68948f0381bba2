/*
 * Request-and-reply calls for audio settings, each returning a Single that carries one reply. A
 * value is addressed by channel plus parameter type, or by channel plus preset id. Each setter
 * returns the same type as its getter.
 */
package app.device;

import com.tellalin.bmap.model.enums.SignalClipStatus;
import io.reactivex.Single;

/** Audio source, channel parameters, signal clip status and ToneMatch presets. */
public interface AudioSettingsApi {
  Single<DeviceSource> getAudioSource();

  Single<ChannelParameterInfo> getChannelParameter(int channel, int parameterType);

  Single<ChannelParameterInfo> setChannelParameter(int channel, int parameterType, int value);

  Single<SignalClipStatus> getSignalClip(int channel);

  Single<ToneMatchPresetConfiguration> getTonePreset(int channel, int presetId);

  Single<ToneMatchPresetConfiguration> setTonePreset(int channel, int presetId, ToneMatchPresetInfo data);
}
