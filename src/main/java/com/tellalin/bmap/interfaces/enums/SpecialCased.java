/*
 * Reports an int special-case type, where 0 is named as not special.
 */
package com.tellalin.bmap.interfaces.enums;

public interface SpecialCased {

    int NOT_SPECIAL_CASE = 0;

    int getSpecialCaseType();
}
