/*
 * Map update used by StatusChangeHandler: returns a copy of the pending map without the handler's
 * key. If the key is already gone, the result has the same content.
 */
package app.device;

import java.util.Map;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RemoveEntryFunction extends Lambda implements Function1 {
    final StatusChangeHandler handler;

    RemoveEntryFunction(StatusChangeHandler statusChangeHandler) {
        super(1);
        this.handler = statusChangeHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        Map map = (Map) obj;
        Intrinsics.checkParameterIsNotNull(map, "it");
        return MapsKt.minus(map, this.handler.key);
    }
}
