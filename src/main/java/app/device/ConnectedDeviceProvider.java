/*
 * Implements AudioSource on top of a factory that opens a device connection as a Single of the
 * connected device. Each stream method except getUnsupported invokes that factory and uses
 * flatMapObservable to switch to one of the device's behavior relays through a selector class from
 * this package. The channel-based reads check the channel id first. When it is out of range they
 * return an error Observable without invoking the factory. The request counter is only created
 * here; the interface's default isUnused receives this provider.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import com.tellalin.bmap.model.ConnectedBoseDevice;
import com.tellalin.bmap.model.enums.SignalClipStatus;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConnectedDeviceProvider implements AudioSource {
    /**
     * Nothing here caches the returned Single, so every call starts from a fresh invocation, and
     * any reuse of a connection is up to the supplied function.
     */
    private final Function0<Single<ConnectedBoseDevice>> connectionFactory;
    /**
     * Starts at 0 and is never incremented or decremented in this class; any counting happens in
     * callers holding the AtomicInteger from getRequestCount.
     */
    private AtomicInteger requestCount;

    public ConnectedDeviceProvider(Function0<? extends Single<ConnectedBoseDevice>> openConnection) {
        Intrinsics.checkParameterIsNotNull(openConnection, "openConnection");
        // The cast only drops the wildcard from the generic type and has no runtime effect because
        // of erasure.
        this.connectionFactory = (Function0<Single<ConnectedBoseDevice>>) openConnection;
        this.requestCount = new AtomicInteger(0);
    }

    @Override
    public final boolean isUnused() {
        return AudioSource.DefaultImpls.isUnused(this);
    }

    @Override
    public final AtomicInteger getRequestCount() {
        return this.requestCount;
    }

    @Override
    public final Observable<HasLabel> getProductName() {
        // flatMapObservable switches to the product-name relay of each emitted device. map then maps each
        // ProductName to a ProductNameInfo.
        Observable e = this.connectionFactory.invoke().flatMapObservable((Function) ProductNameSelector.INSTANCE).map((Function) ProductNameMapper2.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(e, "openConnection()\n       …      )\n                }");
        return e;
    }

    @Override
    public final Observable<List<PairedDevice2>> getPairedDevices() {
        // Each emission of the paired-device relay becomes a fresh List of PairedDevice2.
        Observable e = this.connectionFactory.invoke().flatMapObservable((Function) PairedDeviceSelector.INSTANCE).map((Function) PairedDeviceListMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(e, "openConnection()\n       …      }\n                }");
        return e;
    }

    @Override
    public final Observable<DeviceSource> getSourceInfo() {
        // SourceInfoSelector moves relay emissions to the computation scheduler before
        // SourceInfoConverter maps them, so the conversion also runs there.
        Observable e = this.connectionFactory.invoke().flatMapObservable((Function) SourceInfoSelector.INSTANCE).map((Function) SourceInfoConverter.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(e, "openConnection()\n       …oSourceInfo\n            }");
        return e;
    }

    @Override
    public final Observable<ResultType> getUnsupported() {
        // Fails on subscription with UnsupportedOperationException and never invokes the
        // connection factory.
        Observable<ResultType> e = Observable.error((Throwable) new UnsupportedOperationException());
        Intrinsics.checkExpressionValueIsNotNull(e, "Observable.error(UnsupportedOperationException())");
        return e;
    }

    @Override
    public final Observable<SignalClipStatus> getSignalClip(int channelId) {
        // Signal clip channels are 1-based. getSignalClip(0) yields an IllegalArgumentException
        // reading "Channel id starts at 1. Requested channel 0".
        if (channelId <= 0) {
            StringCompanionObject source = StringCompanionObject.INSTANCE;
            // Arrays.copyOf only copies the one-element argument array, so the result equals
            // formatting channelId directly.
            String format = String.format("Channel id starts at 1. Requested channel %s", Arrays.copyOf(new Object[]{Integer.valueOf(channelId)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            // The error reaches subscribers rather than being thrown here, so callers get an
            // Observable back even on bad input.
            Observable<SignalClipStatus> e = Observable.error((Throwable) new IllegalArgumentException(format));
            Intrinsics.checkExpressionValueIsNotNull(e, "Observable.error(\n      …          )\n            )");
            return e;
        }
        // SignalClipSelector already filters the lookup and switches to the computation scheduler,
        // so no further operators are added.
        Observable e2 = this.connectionFactory.invoke().flatMapObservable((Function) new SignalClipSelector<>(channelId));
        Intrinsics.checkExpressionValueIsNotNull(e2, "openConnection()\n       …())\n                    }");
        return e2;
    }

    @Override
    public final Observable<ChannelParameterInfo> getChannelParameter(int channelId, int parameterType) {
        // Channel 0 holds phantom power and house curve, as in AudioSettingsService; parameterType is not checked here.
        if (channelId < 0) {
            StringCompanionObject source = StringCompanionObject.INSTANCE;
            // For channelId -1 the message ends in "Requested channel -1".
            String format = String.format("Channel id starts at 1. Requested channel %s", Arrays.copyOf(new Object[]{Integer.valueOf(channelId)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            Observable<ChannelParameterInfo> e = Observable.error((Throwable) new IllegalArgumentException(format));
            Intrinsics.checkExpressionValueIsNotNull(e, "Observable.error(\n      …          )\n            )");
            return e;
        }
        // ChannelParameterSelector adds no observeOn of its own, so the switch to the computation
        // scheduler is applied here, after the conversion to ChannelParameterInfo.
        Observable a = this.connectionFactory.invoke().flatMapObservable((Function) new ChannelParameterSelector<>(channelId, parameterType)).observeOn(Schedulers.computation());
        Intrinsics.checkExpressionValueIsNotNull(a, "openConnection()\n       …Schedulers.computation())");
        return a;
    }

    @Override
    public final Observable<ToneMatchPresetConfiguration> getToneMatchPreset(int channelId, int preset) {
        // Same 1-based rule as getSignalClip; preset is passed on unchecked.
        if (channelId <= 0) {
            StringCompanionObject source = StringCompanionObject.INSTANCE;
            String format = String.format("Channel id starts at 1. Requested channel %s", Arrays.copyOf(new Object[]{Integer.valueOf(channelId)}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            Observable<ToneMatchPresetConfiguration> e = Observable.error((Throwable) new IllegalArgumentException(format));
            Intrinsics.checkExpressionValueIsNotNull(e, "Observable.error(\n      …          )\n            )");
            return e;
        }
        // ToneMatchPresetSelector performs the lookup, filtering, scheduler switch and conversion
        // to ToneMatchPresetConfiguration.
        Observable e2 = this.connectionFactory.invoke().flatMapObservable((Function) new ToneMatchPresetSelector<>(channelId, preset));
        Intrinsics.checkExpressionValueIsNotNull(e2, "openConnection()\n       …) }\n                    }");
        return e2;
    }
}
