/*
 * Plain set of firmware update states, with no codes or lookup.
 */
package com.tellalin.bmap.model.enums;

public enum FirmwareUpdateState{

    NO_UPDATE_IN_PROGRESS,
    UPDATE_IN_PROGRESS,
    APPLYING_UPDATE,
    ERROR,
    UNKNOWN

}
