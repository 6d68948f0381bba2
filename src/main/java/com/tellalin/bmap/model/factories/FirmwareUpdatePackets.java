package com.tellalin.bmap.model.factories;

import androidx.annotation.Keep;

import com.tellalin.bmap.interfaces.BmapInterface;
import com.tellalin.bmap.interfaces.enums.Function;
import com.tellalin.bmap.interfaces.enums.Valued;
import com.tellalin.bmap.model.BmapPacket;
import com.tellalin.bmap.model.ConnectionsManager;
import com.tellalin.bmap.model.parsers.FirmwareUpdateBmapPacketParser;
import com.tellalin.bmap.utils.EnumUtil;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.nio.ByteBuffer;

/**
 * Builders for the firmware update sequence: state, init, data transfer, synchronize, validate,
 * run and reset.
 */
public class FirmwareUpdatePackets {

    private static final BmapPacket.BmapPacketBuilderFactory FACTORY = new BmapPacket.BmapPacketBuilderFactory(BmapPacket.FUNCTION_BLOCK.FIRMWARE_UPDATE);


    /**
     * Call load parser.
     * @param macAddress
     */
    @Keep
    public static void loadParser(String macAddress) {
        // No parser is added when no interface is registered for the address; the call then does
        // nothing.
        BmapInterface bmapInterface = ConnectionsManager.getBmapInterface(macAddress);
        if(bmapInterface != null){
            bmapInterface.addSppBmapPacketParser(FirmwareUpdateBmapPacketParser.createSppInstance(macAddress, FACTORY));
        }
    }

    public enum FUNCTIONS implements Function {
        UNKNOWN((byte) 0x00, -1),
        FUNCTION_BLOCK_INFO((byte) 0x00), // Specification
        STATE((byte) 0x01),
        INIT((byte) 0x02),
        DATA_TRANSFER((byte) 0x03),
        SYNCHRONIZE((byte) 0x04),
        VALIDATE((byte) 0x05),
        RUN((byte) 0x06),
        RESET((byte) 0x07),
        DATA_TRANSFER_WITH_SEQUENCE_NUMBER((byte) 0x08),
        ;

        private final byte value;
        private final int special;

        FUNCTIONS(final byte value, final int special) {
            this.value = value;
            this.special = special;
        }

        FUNCTIONS(final byte value) {
            this(value, 0);
        }

        /**
         * Equals 1, so DATA_TRANSFER_WITH_SEQUENCE_NUMBER (ordinal 9) has adjusted ordinal 8.
         */
        private final static int ORDINAL_ADJUSTMENT = FUNCTION_BLOCK_INFO.ordinal();

        @Keep
        public final Byte getValue() {
            return value;
        }

        @Keep
        public final int getSpecialCaseType() {
            return special;
        }

        @Keep
        public final int adjustedOrdinal() {
            if (ordinal() < ORDINAL_ADJUSTMENT) {
                throw new RuntimeException("Adjusted ordinal can only be used for specification values.");
            }
            return ordinal() - ORDINAL_ADJUSTMENT;
        }

        @Keep
        public static FUNCTIONS getByValue(int value) {
            return EnumUtil.getEnumFor(FUNCTIONS.class, value, FUNCTIONS.UNKNOWN);
        }

        @Deprecated
        public static FUNCTIONS getFunctionByValue(int value) {
            return getByValue(value);
        }

        @Override
        public BmapPacket.FUNCTION_BLOCK getFunctionBlock() {

            return BmapPacket.FUNCTION_BLOCK.FIRMWARE_UPDATE;
        }
    }

    /**
     * Firmware update error codes; unmatched values resolve to UNKNOWN.
     */
    public enum ERROR implements Valued<Integer> {
        UNKNOWN(-1),
        INVALID_SEQUENCE_NUMBER(0)
        ;

        public static ERROR getByValue(int value) {
            return EnumUtil.getEnumFor(ERROR.class, value, ERROR.UNKNOWN);
        }

        private final int value;

        ERROR(int value) {
            this.value = value;
        }

        public final Integer getValue() {
            return value;
        }
    }



    // Packet builders

    /**
     * Receive function block information.
     */
    public static BmapPacket getFunctionBlockInfoPacket() {
        return FACTORY.newBuilder().withFunction(FUNCTIONS.FUNCTION_BLOCK_INFO).withOperator(BmapPacket.OPERATOR.GET).build();
    }

    /**
     * Receive the state of Firmware
     *
     * @param port of the destination device
     */
    public static BmapPacket getStatePacket(int port) {
        return FACTORY.newBuilder().withPort(port).withFunction(FUNCTIONS.STATE).withOperator(BmapPacket.OPERATOR.GET).build();
    }

    /**
     * Initiate firmware update
     *
     * @param port of the destination device
     * @param resume True in order to resume a download
     * @param fileSize File size in bytes.
     * @param checksum checksum of the file.
     * @param fileName Name of the file.
     */
    @SuppressFBWarnings("DM_DEFAULT_ENCODING")
    public static BmapPacket getInitStartPacket(int port, boolean resume, int fileSize, int checksum, String fileName) {
        // Layout is 1 resume byte, 4-byte size, 4-byte checksum, then the name bytes in the
        // default charset; e.g. name "a.bin" gives 14 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(1 + 4 + 4 + fileName.getBytes().length);
        // Integers are written big-endian, the ByteBuffer default.
        buffer.put((byte) (resume == true ? 1 : 0));
        buffer.putInt(fileSize);
        buffer.putInt(checksum);
        buffer.put(fileName.getBytes());
        // The buffer is exactly full, so compact leaves the contents in place and array returns
        // all of them.
        byte[] data = buffer.compact().array();

        return FACTORY.newBuilder().withPort(port).withFunction(FUNCTIONS.INIT).withOperator(BmapPacket.OPERATOR.START).withDataPayload(data).build();
    }

    /**
     * Transfer data
     *
     * @param port of the destination device
     * @param data Binary data.
     */
    public static BmapPacket getDataTransferPacket(int port, byte[] data) {
        return FACTORY.newBuilder().withPort(port).withFunction(FUNCTIONS.DATA_TRANSFER).withOperator(BmapPacket.OPERATOR.START).withDataPayload(data).build();
    }

    /**
     * Synchronize to download the current downloading firmware.
     *
     * @param port of the destination device
     */
    public static BmapPacket getSynchronizePacket(int port){
        return FACTORY.newBuilder().withPort(port).withFunction(FUNCTIONS.SYNCHRONIZE).withOperator(BmapPacket.OPERATOR.GET).build();
    }

    /**
     * Start validate after file transfer
     *
     * @param port of the destination device
     * @param checksum checksum of the file.
     */
    public static BmapPacket getValidatePacket(int port, int checksum){
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.putInt(checksum);
        byte[] data = buffer.array();

        return FACTORY.newBuilder().withPort(port).withFunction(FUNCTIONS.VALIDATE).withOperator(BmapPacket.OPERATOR.START).withDataPayload(data).build();
    }

    /**
     * Run the firmware
     *
     * @param port of the destination device
     * @param filename Name of the file. Can be null or empty, then no payload is sent.
     */
    public static BmapPacket getRunPacket(int port, byte[] filename){
        BmapPacket.BmapPacketBuilder builder = FACTORY.newBuilder().withPort(port).withFunction(FUNCTIONS.RUN).withOperator(BmapPacket.OPERATOR.START);
        // The payload is left out for both null and empty names, so the device receives no
        // filename at all.
        if(filename != null && filename.length != 0){
            builder.withDataPayload(filename);
        }
        return builder.build();
    }

    /**
     * Get the filename of the file currently running
     *
     * @param port of the destination device
     */
    public static BmapPacket getRunGetPacket(int port){
        return FACTORY.newBuilder().withPort(port).withFunction(FUNCTIONS.RUN).withOperator(BmapPacket.OPERATOR.GET).build();
    }

    /**
     * Reset the device.
     *
     * @param port of the destination device
     */
    public static BmapPacket getResetPacket(int port){
        return FACTORY.newBuilder().withPort(port).withFunction(FUNCTIONS.RESET).withOperator(BmapPacket.OPERATOR.START).build();
    }

    /**
     * Transfer data
     *
     * @param port of the destination device
     * @param chunkID Specifies which part of the file is represented
     * @param data Binary data.
     */
    public static BmapPacket getDataTransferWithSequenceNumberStartPacket(int port, int chunkID, byte[] data) {
        byte[] payload = new byte[data.length + 1];
        // Only the low 8 bits of chunkID are kept, so IDs wrap after 255; e.g. 256 is sent as 0.
        payload[0] = (byte) (chunkID);
        System.arraycopy(data, 0, payload, 1, data.length);
        return FACTORY.newBuilder().withPort(port).withFunction(FUNCTIONS.DATA_TRANSFER_WITH_SEQUENCE_NUMBER).withOperator(BmapPacket.OPERATOR.START).withDataPayload(payload).build();
    }
}
