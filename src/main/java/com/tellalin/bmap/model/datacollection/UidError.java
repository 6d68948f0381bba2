/*
 * A UidState whose isSuccess always returns false, marking a failed result.
 */
package com.tellalin.bmap.model.datacollection;

public final class UidError implements UidState {
    @Override
    public final boolean isSuccess() {
        return false;
    }
}
