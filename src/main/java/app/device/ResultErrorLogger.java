/*
 * Error callback that logs the failed channel-parameter command and its throwable. It only logs,
 * so the error still reaches the collect and fails the scene run.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class ResultErrorLogger<T> implements Consumer {
    final DeviceCommand request;

    @Override
    public final void accept(Object value) {
        Throwable it = (Throwable) value;
        PresentationLog.getLogger()
            .error("Error setting Parameter " + String.valueOf(request) + ":  " + it);
    }

    ResultErrorLogger(DeviceCommand request) {
        this.request = request;
    }
}
