/*
 * Reduces a unified communications config to its isConfigured flag, the last step of
 * observeUnifiedCommunications; a null config throws before the call.
 */
package app.device;

import io.reactivex.functions.Function;
import com.tellalin.bmap.model.productinfo.UnifiedCommunicationsConfig;
import kotlin.jvm.internal.Intrinsics;

final class ConfiguredMapper<T, R> implements Function<T, R> {

    public static final ConfiguredMapper INSTANCE = new ConfiguredMapper();

    @Override
    public final Object apply(Object o) {
        UnifiedCommunicationsConfig it = (UnifiedCommunicationsConfig) o;
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.isConfigured();
    }
}
