/*
 * Both accessors return a stream that errors as soon as it is subscribed and never emits a
 * DeviceOptional. Each call creates a new UnsupportedOperationException without a message.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

/**
 * Device management source that fails every request with an {@link UnsupportedOperationException}.
 */
public final class UnsupportedDeviceStub implements DeviceManagementSource {
    @Override
    public final Single<DeviceOptional<DeviceGroup>> getDeviceSingle() {
        final Single<DeviceOptional<DeviceGroup>> failure = Single.error((Throwable)new UnsupportedOperationException());
        Intrinsics.checkExpressionValueIsNotNull(failure, "Single.error(UnsupportedOperationException())");
        return failure;
    }

    @Override
    public final Observable<DeviceOptional<DeviceGroup>> getDeviceObservable() {
        // The Observable neither emits nor completes, so subscribers see only onError.
        final Observable<DeviceOptional<DeviceGroup>> failure = Observable.error((Throwable)new UnsupportedOperationException());
        Intrinsics.checkExpressionValueIsNotNull(failure, "Observable.error(UnsupportedOperationException())");
        return failure;
    }
}
