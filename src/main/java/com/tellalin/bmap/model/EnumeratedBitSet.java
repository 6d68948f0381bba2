package com.tellalin.bmap.model;

import com.tellalin.bmap.interfaces.enums.OrdinalAdjusted;
import com.tellalin.bmap.utils.BitSetUtil;

import java.util.BitSet;

/**
 * Bitset indexed by enum ordinal, where ordinal 0 has no bit and always reads as set.
 */
public class EnumeratedBitSet<T extends Enum> {
    BitSet bitset;

    private EnumeratedBitSet() { }

    public EnumeratedBitSet(byte[] bytes) {
        this.bitset = BitSetUtil.fromByteArray(bytes);
    }

    /**
     * Determines if a bit is set in the bitset
     * @param identifier The identifier to query
     * @return A boolean; true if set, otherwise false
     */
    public boolean isSet(T identifier) {
        int ordinal = ordinal(identifier);
        // Ordinal == 0 is the special case that is always treated as set
        if (ordinal == 0) {
            return true;
        }
        // Bit index is ordinal minus one; for example ordinal 3 reads bit 2.
        return bitset.get(ordinal - 1);
    }

    /**
     * For OrdinalAdjusted values, adjustedOrdinal 0 maps to ordinal 1, so it uses bit 0 instead of
     * the always-set case.
     */
    int ordinal(T identifier) {
        // Adjusted ordinals are shifted by one so that bit index = ordinal - 1
        int ordinalValue = identifier instanceof OrdinalAdjusted ?
                ((OrdinalAdjusted)identifier).adjustedOrdinal() + 1
                : // Else
                identifier.ordinal();
        return ordinalValue;
    }

    /**
     * Converts the bitset to a byte array
     * @return The byte array
     */
    public byte[] toByteArray() {
        return BitSetUtil.toByteArray(this.bitset);
    }

    public BitSet getBitSet() {
        return bitset;
    }

    /**
     * For printf debugging.
     * @return A string representation of the class
     */
    @Override
    public String toString() {
        return "EnumeratedBitSet<T>{" +
                "bitset=" + bitset +
                '}';
    }

    public static class Mutable<V extends Enum> extends EnumeratedBitSet<V> {
        /**
         * Constructs a new bitset from a byte array
         * @param bytes The byte array to initialize the bitset from
         */
        public Mutable(byte[] bytes) { super(bytes); }

        /**
         * Constructs a new bitset initialized to all zeros
         */
        public Mutable() {
            super();
            this.bitset = new BitSet();
        }

        /**
         * Constructs a new bitset initialized to all zeros
         * @param maxEnumLen The max number of values in the enum
         */
        public Mutable(int maxEnumLen) {
            super();
            this.bitset = new BitSet(maxEnumLen);
        }

        /**
         * Sets a bit in the bitset
         * @param identifier The identifier to set
         */
        public void setBit(V identifier) {
            int ordinal = ordinal(identifier);
            // Ordinal == 0 is the special case that is always treated as set.
            if (ordinal == 0) {
                return;
            }
            bitset.set(ordinal - 1);
        }

        /**
         * Unsets a bit in the bitset
         * @param identifier The identifier to unset
         */
        void unsetBit(V identifier) {
            int ordinal = ordinal(identifier);
            // Ordinal == 0 is the special case that is always treated as set.
            if (ordinal == 0) {
                return;
            }
            bitset.clear(ordinal - 1);
        }

        /**
         * Sets an identifier in the bitset based on a boolean
         * @param identifier The identifier to change
         * @param value True to set the identifier, false to unset the ID in the bitset
         */
        public void setBit(V identifier, boolean value) {
            if (value) {
                this.setBit(identifier);
            } else {
                this.unsetBit(identifier);
            }
        }

        /**
         * For printf debugging.
         * @return A string representation of the class
         */
        @Override
        public String toString() {
            return "MutableEnumeratedBitSet<T>{" +
                    "bitset=" + bitset +
                    '}';
        }
    }
}
