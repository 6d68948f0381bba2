/*
 * Keeps a list of range levels and looks one up by its identifier. Levels are appended as they
 * arrive. Each getter returns the first entry whose identifier matches, or null when there is
 * none.
 */
package com.tellalin.bmap.model.settings;

import com.tellalin.bmap.model.enums.RangeControlIdentifier;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the range levels of Bass, Middle and Treble.
 */
public final class RangeControlStatus {
    /**
     * Insertion order is kept and duplicates are allowed, so the lookups below only ever see the
     * earliest level added for an identifier.
     */
    private final ArrayList<RangeLevel> rangeList = new ArrayList<>();

    /**
     * Returns the live list, so changes made by the caller show up in later lookups.
     */
    public final ArrayList<RangeLevel> getRangeList() {
        return this.rangeList;
    }

    public final void addRange(RangeLevel newLevel) {
        Intrinsics.checkNotNull(newLevel, "newLevel");
        this.rangeList.add(newLevel);
    }

    public final RangeLevel getBassLevel() {
        // Linear scan comparing enum constants by identity; an empty list falls through to null.
        for (Object o1 : this.rangeList) {
            if (((RangeLevel) o1).getIdentifier() == RangeControlIdentifier.BASS) {
                return (RangeLevel) o1;
            }
        }

        return null;
    }

    /**
     * Same first-match rule as the bass lookup, for the MID identifier.
     */
    public final RangeLevel getMidLevel() {
        for (Object o : this.rangeList) {
            if (((RangeLevel) o).getIdentifier() == RangeControlIdentifier.MID) {
                return (RangeLevel) o;
            }
        }

        return null;
    }

    public final RangeLevel getTrebleLevel() {
        for (Object o1 : this.rangeList) {
            if (((RangeLevel) o1).getIdentifier() == RangeControlIdentifier.TREBLE) {
                return (RangeLevel) o1;
            }
        }

        return null;
    }
}
