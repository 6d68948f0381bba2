package app.device;

/**
 * Device management source that fails every request with an {@link UnsupportedOperationException}.
 */
public final class UnsupportedDeviceStub implements DeviceManagementSource {
    @Override
    public final Call<DeviceOptional<DeviceGroup>> getDeviceSingle() {
        // The error reaches each subscriber. Calling this method itself does not throw.
        final Call<DeviceOptional<DeviceGroup>> failure = Call.error((Throwable)new UnsupportedOperationException());
        Preconditions.checkExpressionValueIsNotNull(failure, "Single.error(UnsupportedOperationException())");
        return failure;
    }

    @Override
    public final LifecycleSubject<DeviceOptional<DeviceGroup>> getDeviceObservable() {
        // The stream emits no value and ends at once with the error.
        final LifecycleSubject<DeviceOptional<DeviceGroup>> failure = LifecycleSubject.error((Throwable)new UnsupportedOperationException());
        Preconditions.checkExpressionValueIsNotNull(failure, "Observable.error(UnsupportedOperationException())");
        return failure;
    }
}
