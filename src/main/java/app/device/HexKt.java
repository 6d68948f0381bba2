/*
 * Converts a byte array into a string of two lowercase hex digits per byte.
 */
package app.device;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class HexKt {
    public static final String toHexString(byte[] bArr) {
        Intrinsics.checkParameterIsNotNull(bArr, "$this$toHexString");
        Collection arrayList = new ArrayList(bArr.length);
        int length = bArr.length;
        int i = 0;
        while (i < length) {
            // Masking with 255 turns signed bytes into 0 to 255, so (byte) -1 becomes 255 rather
            // than a negative value.
            arrayList.add(Integer.valueOf(bArr[i] & 255));
            i++;
        }
        List<Number> list = (List) arrayList;
        char[] cArr = new char[(list.size() * 2)];
        int i2 = 0;
        for (Number intValue : list) {
            int intValue2 = intValue.intValue();
            int i3 = i2 * 2;
            // High nibble first: 0x0A gives "0a" and 255 gives "ff"; an empty array yields an
            // empty string.
            cArr[i3] = Character.forDigit(intValue2 >>> 4, 16);
            cArr[i3 + 1] = Character.forDigit(intValue2 & 15, 16);
            i2++;
        }
        return ArraysKt.joinToString(cArr, (CharSequence) "", (CharSequence) "", (CharSequence) "", -1, (CharSequence) "...", null);
    }
}
