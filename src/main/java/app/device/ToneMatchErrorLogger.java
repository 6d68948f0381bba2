/*
 * Error callback for the device preset subscription in ToneMatchViewModel.subscribeChannelPresets:
 * the value is cast to Throwable and logged through the app logger's error method.
 */
package app.device;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class ToneMatchErrorLogger<T> implements Consumer {
    public static final ToneMatchErrorLogger INSTANCE = new ToneMatchErrorLogger();

    ToneMatchErrorLogger() {
    }

    @Override
    public final void accept(Object it) {
        Throwable throwable = (Throwable) it;
        ErrorLogger logger = AppLog.getLogger();
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        logger.error(throwable);
    }
}
