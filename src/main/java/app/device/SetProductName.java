/*
 * Builds a SETTINGS_PRODUCT_NAME SET_GET packet whose payload is the name's UTF-8 bytes, with no
 * length prefix or terminator added. A character such as "é" takes two bytes, and toBytes rejects
 * a null name.
 */
package app.device;

import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

public final class SetProductName extends Packet {
    private final String productName;

    public SetProductName(String productName) {
        super(FunctionBlock.SETTINGS, BmapFunction.SETTINGS_PRODUCT_NAME, 0, Operator.SET_GET, toBytes(productName), 12);
        this.productName = productName;
    }

    private static byte[] toBytes(String productName) {
        Intrinsics.checkParameterIsNotNull(productName, "productName");
        byte[] bytes = productName.getBytes(Charsets.UTF_8);
        Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
        return bytes;
    }
}
