/*
 * Checks a proposed device name and returns a small status code. The checks run in a fixed order:
 * an empty name comes before bad characters, and bad characters come before length.
 */
package app.device;

import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceNameValidator {
    private static final char[] ALLOWED_SYMBOLS = new char[]{'\'', '-'};
    public static final DeviceNameValidator INSTANCE;

    private DeviceNameValidator() {
    }

    /**
     * Returns 1 for a valid name, 5 for an empty one, 3 when it holds a character that is neither
     * a letter, a digit, a space nor an allowed symbol, and 7 when its UTF-8 form is longer than
     * {@code byteLimit} bytes.
     */
    public static int validate(String name, Integer byteLimit) {
        boolean isEmpty;
        Intrinsics.checkParameterIsNotNull(name, "name");
        if (name.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        // Emptiness is tested first, so "" returns 5 even when byteLimit is 0.
        if (isEmpty) {
            return 5;
        }
        char[] chars = name.toCharArray();
        // The scan stops at the first character that is not a letter, a digit, a Unicode space
        // character or an allowed symbol. For example, "a_b" returns 3 at the underscore, while
        // "Bob's-TV 2" passes.
        for (char it : chars) {
            if (!Character.isLetterOrDigit(it)) {
                if (!Character.isSpaceChar(it)) {
                    boolean isAllowed;
                    char[] allowedSymbols = ALLOWED_SYMBOLS;
                    Intrinsics.checkParameterIsNotNull(allowedSymbols, "$this$contains");
                    Intrinsics.checkParameterIsNotNull(allowedSymbols, "$this$indexOf");
                    int length = allowedSymbols.length;
                    int index = 0;
                    // Linear search of ALLOWED_SYMBOLS; adding a character to that array is enough
                    // to accept it.
                    while (true) {
                        if (index >= length) {
                            isAllowed = false;
                            break;
                        } else if (it == allowedSymbols[index]) {
                            isAllowed = true;
                            break;
                        } else {
                            index++;
                        }
                    }
                    if (!isAllowed) {
                        return 3;
                    }
                }
            }
        }
        // A null byteLimit skips the size check. The limit counts UTF-8 bytes, not chars: "é" is
        // one char but two bytes, so a limit of 1 returns 7.
        if (byteLimit != null) {
            byte[] bytes = name.getBytes(Charsets.UTF_8);
            Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
            if (Intrinsics.compare(bytes.length, byteLimit.intValue()) > 0) {
                return 7;
            }
        }
        return 1;
    }

    static {
        INSTANCE = new DeviceNameValidator();
    }
}
