/*
 * Exposes one int, adjustedOrdinal, whose meaning each implementer defines.
 */
package com.tellalin.bmap.interfaces.enums;

public interface OrdinalAdjusted {
    int adjustedOrdinal();
}
