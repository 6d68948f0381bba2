/*
 * Observable view of a product's audio state, with streams keyed the same way as the request API:
 * by channel id and parameter type, or by channel id and preset. A request counter tracks use.
 * DefaultImpls holds the default isUnused body for Java implementers, which only checks that
 * counter.
 */
package app.device;

import com.tellalin.bmap.model.enums.SignalClipStatus;
import io.reactivex.Observable;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Streams of the device's name, paired devices, audio source, channel values and presets. */
public interface AudioSource {
  boolean isUnused();

  AtomicInteger getRequestCount();

  Observable<HasLabel> getProductName();

  Observable<List<PairedDevice2>> getPairedDevices();

  Observable<DeviceSource> getSourceInfo();

  Observable<ResultType> getUnsupported();

  Observable<SignalClipStatus> getSignalClip(int channelId);

  Observable<ChannelParameterInfo> getChannelParameter(int channelId, int parameterType);

  Observable<ToneMatchPresetConfiguration> getToneMatchPreset(int channelId, int preset);

  final class DefaultImpls {
    private DefaultImpls() {
    }

    /** Unused while no request has been counted against it. */
    public static boolean isUnused(AudioSource source) {
      return source.getRequestCount().get() == 0;
    }
  }
}
