package com.tellalin.bmap.model;

import com.tellalin.bmap.utils.BitSetUtil;

import java.util.BitSet;
import java.util.HashSet;
import java.util.Set;

/**
 * Bitset of function blocks indexed by adjustedOrdinal, with PRODUCT_INFO reported set regardless
 * of its bit.
 */
public class FunctionBlocksBitSet {
    BitSet functionBlocks;

    private FunctionBlocksBitSet() { }

    public FunctionBlocksBitSet(byte[] bytes) {
        this.functionBlocks = BitSetUtil.fromByteArray(bytes);
    }

    /**
     * Determines if a bit is set in the bitset
     * @param functionBlock The function block to query
     * @return A boolean; true if set, otherwise false
     */
    public boolean isFunctionBlockSet(BmapPacket.FUNCTION_BLOCK functionBlock) {
        // Function block == PRODUCT_INFO is the special case. It is always set
        if (functionBlock == BmapPacket.FUNCTION_BLOCK.PRODUCT_INFO) {
            return true;
        }
        // Unlike EnumeratedBitSet, the adjusted ordinal is the bit index with no offset.
        return functionBlocks.get(functionBlock.adjustedOrdinal());
    }

    /**
     * Returns an array of supported function blocks
     * @return An array of the supported function blocks
     */
    public BmapPacket.FUNCTION_BLOCK[] getSetFunctionBlocks() {

        // The capacity is only a sizing hint; length() is the highest set bit plus one.
        Set<BmapPacket.FUNCTION_BLOCK> windowedFunctionBlock = new HashSet<>( functionBlocks.length() );

        for( BmapPacket.FUNCTION_BLOCK value : BmapPacket.FUNCTION_BLOCK.values() ) {

            // Only blocks whose special-case type is 0 are listed, so PRODUCT_INFO appears only if
            // it meets that test and its bit is set.
            if( value.getSpecialCaseType() == 0 ) {

                if( functionBlocks.get( value.adjustedOrdinal() ) ) {

                    windowedFunctionBlock.add( value );
                }
            }
        }
        // Order follows HashSet iteration, not enum order.
        return windowedFunctionBlock.toArray(new BmapPacket.FUNCTION_BLOCK[0]);
    }

    /** @deprecated use getSetFunctionBlocks instead. */
    @Deprecated
    public BmapPacket.FUNCTION_BLOCK[] getSupportedBlocks() {
        return getSetFunctionBlocks();
    }

    /** @deprecated use isFunctionBlockSet instead. */
    @Deprecated
    public boolean isFunctionBlockSupported(BmapPacket.FUNCTION_BLOCK functionBlock) {
        return isFunctionBlockSet(functionBlock);
    }

    /**
     * Converts the bitset to a byte array
     * @return The byte array
     */
    public byte[] toByteArray() {
        return BitSetUtil.toByteArray(this.functionBlocks);
    }

    public BitSet getBitSet() {
        return functionBlocks;
    }

    /**
     * For printf debugging.
     * @return A string representation of the class
     */
    @Override
    public String toString() {
        return "FunctionBlocksBitSet{" +
                "functionBlocks=" + functionBlocks +
                '}';
    }

    public static class Mutable extends FunctionBlocksBitSet {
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
            this.functionBlocks = new BitSet();
        }

        /**
         * Constructs a new bitset initialized to all zeros
         * @param maxEnumLen The max number of values in the enum
         */
        public Mutable(int maxEnumLen) {
            super();
            this.functionBlocks = new BitSet(maxEnumLen);
        }

        /**
         * Sets a bit in the bitset
         * @param functionBlock The function block to set
         */
        public void setBit(BmapPacket.FUNCTION_BLOCK functionBlock) {
            // No PRODUCT_INFO exception here, so its bit is stored even though queries ignore it.
            functionBlocks.set(functionBlock.adjustedOrdinal());
        }

        /**
         * Unsets a bit in the bitset
         * @param functionBlock The function block to unset
         */
        void unsetBit(BmapPacket.FUNCTION_BLOCK functionBlock) {
            functionBlocks.clear(functionBlock.adjustedOrdinal());
        }

        /**
         * Sets a function block in the bitset based on a boolean
         * @param functionBlock The function block to change
         * @param value True to set the function block, false to unset the function block in the bitset
         */
        public void setBit(BmapPacket.FUNCTION_BLOCK functionBlock, boolean value) {
            if (value) {
                this.setBit(functionBlock);
            } else {
                this.unsetBit(functionBlock);
            }
        }

        /**
         * For printf debugging.
         * @return A string representation of the class
         */
        @Override
        public String toString() {
            return "MutableFunctionBlocksBitSet{" +
                    "functionBlocks=" + functionBlocks +
                    '}';
        }
    }
}
