/*
 * Tells whether a scan event reports a device found or lost.
 */
package com.tellalin.bmap.model.enums;

public enum ScanType {
    DEVICE_DISCOVERED,
    DEVICE_LOST
}
