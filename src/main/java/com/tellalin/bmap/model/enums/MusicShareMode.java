/*
 * Plain two-value choice of music share mode, with no code attached.
 */
package com.tellalin.bmap.model.enums;

public enum MusicShareMode {
    MUSIC_SAME_PID,
    MUSIC_SAME_TYPE
}
