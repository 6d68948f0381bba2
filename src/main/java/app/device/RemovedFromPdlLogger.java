/*
 * Success hook for each PDL removal: logs at debug level the bytes the removal call returned,
 * rendered as hex by HexKt.toHexString.
 */
package app.device;

import java.io.IOException;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

final class RemovedFromPdlLogger<T> implements Consumer<byte[]> {

    public static final RemovedFromPdlLogger INSTANCE = new RemovedFromPdlLogger<>();

    @Override
    public final void accept(final byte[] macBytes) throws IOException {
        final ErrorLogger productComm = ProductCommHolder.getProductComm();
        final Object[] array = new Object[1];
        Intrinsics.checkExpressionValueIsNotNull(macBytes, "it");
        array[0] = HexKt.toHexString(macBytes);
        productComm.debug("Bluetooth device %s removed from product.", array);
    }
}
