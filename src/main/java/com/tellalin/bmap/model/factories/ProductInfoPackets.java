/*
 * Builds product-information request packets. A FUNCTIONS enum maps protocol bytes to constants,
 * and one shared builder factory for the PRODUCT_INFO block turns a function, an operator and
 * sometimes a port into a fresh BmapPacket on each call. loadParser registers a
 * product-information parser, made with that same factory, on the interface stored for a device
 * address.
 */
package com.tellalin.bmap.model.factories;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.BmapInterface;
import com.tellalin.bmap.interfaces.enums.Function;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.ConnectionsManager;
import com.tellalin.bmap.model.parsers.ProductInformationBmapPacketParser;
import com.tellalin.bmap.utils.EnumUtil;

public class ProductInfoPackets {

    public enum FUNCTIONS implements Function {

        /**
         * UNKNOWN shares 0x00 with FUNCTION_BLOCK_INFO and differs only in its special-case type
         * of -1.
         */
        UNKNOWN((byte) 0x00, -1),
        FUNCTION_BLOCK_INFO((byte) 0x00),
        BMAP_VERSION((byte) 0x01),
        ALL_FUNCTION_BLOCKS((byte) 0x02),
        PRODUCT_ID_VARIANT((byte) 0x03),
        GET_ALL_FUNCTIONS((byte) 0x04),
        FIRMWARE_VERSION((byte) 0x05),
        MAC_ADDRESS((byte) 0x06),
        SERIAL_NUMBER((byte) 0x07),
        DATE_OF_MANUFACTURE((byte) 0x08),
        BOARD_SERIAL_NUMBER((byte) 0x09),
        HARDWARE_REVISION((byte) 0x0A),
        COMPONENT_DEVICES((byte) 0x0B),
        GUID((byte) 0x0C),
        /**
         * The codes skip 0x0D to 0x0F, so from this constant on the adjusted ordinal no longer
         * equals the byte. UNIFIED_COMMUNICATIONS_CONFIG is 0x10 (16) at ordinal 14, giving an
         * adjusted ordinal of 13. PEER_ID is 0x13 (19), giving 14.
         */
        UNIFIED_COMMUNICATIONS_CONFIG((byte) 0x10),
        PEER_ID((byte) 0x13);

        /**
         * Returns exactly what getByValue returns for the same value.
         */
        @Deprecated
        public static FUNCTIONS getFunctionByValue(int value) {
            return getByValue(value);
        }

        @Keep
        public static FUNCTIONS getByValue(int value) {
            return EnumUtil.getEnumFor(FUNCTIONS.class, value, UNKNOWN);
        }

        /**
         * Equals 1, because UNKNOWN is the only constant before FUNCTION_BLOCK_INFO.
         */
        private static final int ORDINAL_ADJUSTMENT = FUNCTIONS.FUNCTION_BLOCK_INFO.ordinal();

        private final byte value;
        private final int special;

        FUNCTIONS(byte value, int special) {
            this.value = value;
            this.special = special;
        }

        FUNCTIONS(byte value) {
            this(value, 0);
        }

        @Override
        @Keep
        public final Byte getValue() {
            return this.value;
        }

        @Override
        @Keep
        public final int getSpecialCaseType() {
            return this.special;
        }

        @Keep
        @Override
        public final int adjustedOrdinal() {
            // Only UNKNOWN, at ordinal 0, falls below the adjustment and throws.
            if (this.ordinal() < ORDINAL_ADJUSTMENT) {
                throw new RuntimeException("Adjusted ordinal can only be used for specification values.");
            }
            return this.ordinal() - ORDINAL_ADJUSTMENT;
        }

        @Override
        public final BmapPacket.FUNCTION_BLOCK getFunctionBlock() {
            return BmapPacket.FUNCTION_BLOCK.PRODUCT_INFO;
        }
    }

    /**
     * Shared by loadParser and by every packet method below. Each newBuilder call starts a
     * separate packet, so no state carries over between requests.
     */
    public static final BmapPacket.BmapPacketBuilderFactory FACTORY = new BmapPacket.BmapPacketBuilderFactory(BmapPacket.FUNCTION_BLOCK.PRODUCT_INFO);

    /**
     * Creates and loads product info parser onto the interface.
     */
    @Keep
    public static void loadParser(String address) {
        // If no interface is registered for the address, the method returns without adding a
        // parser and without reporting that.
        BmapInterface bmapInterface = ConnectionsManager.getBmapInterface(address);
        if(null != bmapInterface) {
            bmapInterface.addSppBmapPacketParser(ProductInformationBmapPacketParser.createSppInstance(address, FACTORY));
        }
    }

    public static BmapPacket getFunctionBlockInfoPacket() {
        // Builders that never call withPort leave the port at whatever the builder uses by
        // default.
        return FACTORY.newBuilder().withFunction(FUNCTIONS.FUNCTION_BLOCK_INFO).withOperator(BmapPacket.OPERATOR.GET).build();
    }

    public static BmapPacket getBmapVersionPacket() {
        return FACTORY.newBuilder().withFunction(FUNCTIONS.BMAP_VERSION).withOperator(BmapPacket.OPERATOR.GET).build();
    }

    /**
     * ALL_FUNCTION_BLOCKS has two builders, this START one and the GET one below.
     * GET_ALL_FUNCTIONS is built only with START, and every other function only with GET.
     */
    public static BmapPacket getAllFunctionBlocksStartPacket() {
        return FACTORY.newBuilder().withFunction(FUNCTIONS.ALL_FUNCTION_BLOCKS).withOperator(BmapPacket.OPERATOR.START).build();
    }

    public static BmapPacket getAllFunctionBlocksGetPacket() {
        return FACTORY.newBuilder().withFunction(FUNCTIONS.ALL_FUNCTION_BLOCKS).withOperator(BmapPacket.OPERATOR.GET).build();
    }

    public static BmapPacket getProductIdVariantPacket() {
        return FACTORY.newBuilder().withFunction(FUNCTIONS.PRODUCT_ID_VARIANT).withOperator(BmapPacket.OPERATOR.GET).build();
    }

    public static BmapPacket getAllFunctionsPacket() {
        return FACTORY.newBuilder().withFunction(FUNCTIONS.GET_ALL_FUNCTIONS).withOperator(BmapPacket.OPERATOR.START).build();
    }

    /**
     * The caller must give a port here, since this function has no default-port overload.
     */
    public static BmapPacket getFirmwareVersionPacket(int port) {
        return FACTORY.newBuilder().withPort(port).withFunction(FUNCTIONS.FIRMWARE_VERSION).withOperator(BmapPacket.OPERATOR.GET).build();
    }

    public static BmapPacket getMacAddressPacket() {
        return FACTORY.newBuilder().withFunction(FUNCTIONS.MAC_ADDRESS).withOperator(BmapPacket.OPERATOR.GET).build();
    }

    public static BmapPacket getSerialNumberPacket() {
        // Delegates with port 0, so this call builds the same request as getSerialNumberPacket(0).
        return getSerialNumberPacket(0);
    }

    public static BmapPacket getSerialNumberPacket(final int port) {
        return FACTORY.newBuilder().withPort(port).withFunction(FUNCTIONS.SERIAL_NUMBER).withOperator(BmapPacket.OPERATOR.GET).build();
    }

    public static BmapPacket getDateOfManufacturePacket() {
        return FACTORY.newBuilder().withFunction(FUNCTIONS.DATE_OF_MANUFACTURE).withOperator(BmapPacket.OPERATOR.GET).build();
    }

    public static BmapPacket getHardwareRevPacket() {
        return FACTORY.newBuilder().withFunction(FUNCTIONS.HARDWARE_REVISION).withOperator(BmapPacket.OPERATOR.GET).build();
    }

    public static BmapPacket getComponentDevicesPacket() {
        return FACTORY.newBuilder().withFunction(FUNCTIONS.COMPONENT_DEVICES).withOperator(BmapPacket.OPERATOR.GET).build();
    }

    public static BmapPacket getGuidPacket() {
        return FACTORY.newBuilder().withFunction(FUNCTIONS.GUID).withOperator(BmapPacket.OPERATOR.GET).build();
    }

    public static BmapPacket getUnifiedCommunicationsConfigPacket() {
        return FACTORY.newBuilder().withFunction(FUNCTIONS.UNIFIED_COMMUNICATIONS_CONFIG).withOperator(BmapPacket.OPERATOR.GET).build();
    }

    public static BmapPacket getPeerIdPacket() {
        return FACTORY.newBuilder().withFunction(FUNCTIONS.PEER_ID).withOperator(BmapPacket.OPERATOR.GET).build();
    }
}
