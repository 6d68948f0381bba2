package com.tellalin.bmap.event.external.datacollection;

/**
 * State of a UID transfer, telling whether it succeeded.
 */
public interface UidState {

    /**
     * True when the transfer succeeded.
     */
    boolean isSuccess();
}
