package app.device;

import java.util.List;

/**
 * A request run by an executor; it declares its function ids, its connection need and its retry
 * behaviour.
 */
public interface DeviceCommand<T> {

    Call<T> execute(RequestExecutor executor);

    boolean shouldRetry();

    boolean isRequiresConnection();

    boolean isSingleton();

    RetryHandler<Throwable, Integer, ChannelState> getRetryHandler();

    List<Integer> getFunctionIds();
}
