/*
 * Resolves wire values to enum constants by scanning the constants in declaration order, so when
 * two constants share a value the first one wins. valueForByte instead delegates through
 * reflection to the enum's own getByValue.
 */
package com.tellalin.bmap.utils;

import com.tellalin.bmap.interfaces.enums.SpecialCased;
import com.tellalin.bmap.interfaces.enums.Valued;

import java.lang.reflect.InvocationTargetException;

/**
 * Looks up enum constants by the wire value they carry ({@link Valued#getValue()}).
 */
public final class EnumUtil {

    private EnumUtil() {
    }

    /**
     * Returns the constant of {@code enumClass} whose value equals {@code value}, else
     * {@code defaultValue}. Constants without a value, and special-cased sentinels (such as an
     * UNKNOWN sharing 0x00 with a real constant), never match. A Byte-valued constant matches
     * the byte both as signed and as unsigned int (0xFF matches -1 and 255).
     */
    public static <E extends Enum<E> & Valued<?>> E getEnumFor(Class<E> enumClass, int value, E defaultValue) {
        for (E constant : enumClass.getEnumConstants()) {
            if (constant instanceof SpecialCased && ((SpecialCased) constant).getSpecialCaseType() != SpecialCased.NOT_SPECIAL_CASE) {
                continue;
            }
            Object constantValue = constant.getValue();
            if (constantValue instanceof Byte) {
                // Values outside -128 to 255 never match a Byte constant, so 300 fails isValidByte
                // instead of wrapping to 44.
                if (isValidByte(value) && (byte) value == (Byte) constantValue) {
                    return constant;
                }
            } else if (constantValue instanceof Number && ((Number) constantValue).intValue() == value) {
                return constant;
            }
        }
        return defaultValue;
    }

    /**
     * Calls the enum's static {@code getByValue(byte)}.
     */
    public static Object valueForByte(Class<?> enumClass, byte value)
            throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        // getMethod finds only public methods, and the null receiver works because the method is
        // static; lookup and call failures propagate to the caller.
        return enumClass.getMethod("getByValue", byte.class).invoke(null, value);
    }

    /**
     * True when the int fits in one byte, read signed or unsigned (-128..255).
     */
    public static boolean isValidByte(int value) {
        // For example, -128 and 255 pass, while -129 and 256 fail.
        return value >= Byte.MIN_VALUE && value <= 0xFF;
    }
}
