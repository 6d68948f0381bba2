/*
 * Lets an implementer report how many data bytes it carries.
 */
package com.tellalin.bmap.interfaces.enums;

public interface ByteLengthSpecified {

    int getDataLength();

}
