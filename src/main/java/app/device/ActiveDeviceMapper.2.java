package app.device;

/**
 * Pairs the active device with each signal strength value it reports. The stream ends when the
 * signal strength stream ends.
 */
final class ActiveDeviceMapper<T, R> implements Function {
    public static final ActiveDeviceMapper INSTANCE = new ActiveDeviceMapper();

    ActiveDeviceMapper() {
    }

    @Override
    public final Object apply(Object object) {
        Device it = (Device) object;
        Intrinsics.checkParameterIsNotNull(it, "it");
        RxObservables observables = RxObservables.INSTANCE;
        LifecycleSubject deviceObservable = LifecycleSubject.just(it);
        Intrinsics.checkExpressionValueIsNotNull(deviceObservable, "Observable.just(it)");
        LifecycleSubject<Integer> signalStrength = it.signalStrength();
        // The just-device source emits once, so zip yields at most one pair.
        return LifecycleSubject.zip((ObservableSource) deviceObservable, (ObservableSource) signalStrength, (BiFunction) new ActiveDeviceZipper());
    }
}
