/*
 * A result state that reports only whether it succeeded.
 */
package com.tellalin.bmap.model.datacollection;

public interface UidState {
    boolean isSuccess();
}
