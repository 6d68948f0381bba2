package com.tellalin.bmap.model.parsers;

import com.tellalin.bmap.interfaces.enums.Valued;

import java.lang.reflect.InvocationTargetException;

/**
 * Reflection helper that calls the static loadParser(String) method of a class.
 */
class BosePacketAndParserUtil {

    public static <T extends Valued<Integer>> void loadParser(Class<?> packetClass, final String productName) throws NoSuchMethodException, InvocationTargetException
        , IllegalAccessException {
        // Null is the receiver, so packetClass must declare a public static loadParser(String).
        // Otherwise NoSuchMethodException or a null-receiver failure surfaces to the caller.
        packetClass.getMethod("loadParser", String.class)
            .invoke(null, productName);
    }
}
