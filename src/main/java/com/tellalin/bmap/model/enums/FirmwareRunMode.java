/*
 * Plain set of firmware run modes, carrying no codes or lookup.
 */
package com.tellalin.bmap.model.enums;

public enum FirmwareRunMode {

    DEFER_UPDATE,
    CASE_ASSIST,
    IMMEDIATE

}
