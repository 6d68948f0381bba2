package app.device;

import io.reactivex.functions.Consumer;

/**
 * Logs failures of the channel preset subscription in subscribeChannelPresets.
 */
final class ToneMatchErrorLogger<T> implements Consumer {
    public static final ToneMatchErrorLogger INSTANCE = new ToneMatchErrorLogger();

    ToneMatchErrorLogger() {
    }

    @Override
    public final void accept(Object it) {
        Throwable throwable = (Throwable) it;
        ErrorLogger logger = AppLog.getLogger();
        Preconditions.checkNotNullExpression(throwable, "it");
        logger.error(throwable);
    }
}
