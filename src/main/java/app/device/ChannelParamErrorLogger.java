/*
 * Error callback that logs the failed device command and its throwable. It only logs, so the error
 * still reaches downstream.
 */
package app.device;

import io.reactivex.functions.Consumer;

final class ChannelParamErrorLogger<T> implements Consumer {
    final DeviceCommand request;

    @Override
    public final void accept(Object value) {
        Throwable it = (Throwable) value;
        PresentationLog.getLogger().error("Error setting Parameter " + String.valueOf(request) + ":  " + it);
    }

    ChannelParamErrorLogger(DeviceCommand request) {
        this.request = request;
    }
}
