/*
 * Single-argument function that decodes the tail of a byte payload as UTF-8 text, starting at the
 * offset passed as its argument.
 */
package app.device;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class PayloadDecoder extends Lambda implements Function1 {

    final byte[] payload;

    @Override
    public final Object invoke(Object value) {
        // Any Number is accepted and truncated to int. With a 5-byte payload and offset 2, bytes 2
        // to 4 are decoded; an offset at or past the end gives an empty string.
        int lengthRange = ((Number) value).intValue();
        byte[] payload = this.payload;
        byte[] slice = ArraysKt.sliceArray(payload, RangesKt.until(lengthRange, payload.length));
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "StandardCharsets.UTF_8");
        return new String(slice, charset);
    }

    public PayloadDecoder(byte[] payload) {
        super(1);
        this.payload = payload;
    }
}
