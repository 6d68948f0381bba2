/*
 * Converts device-management packets into typed responses by switching on packet.function and then
 * on packet.operator. Along the way it pulls addresses, flag bits, product identifiers and device
 * names out of fixed payload offsets. Every function that switches on the operator sends ERROR to
 * the shared error-response factory and rejects unlisted operators with BadBmapOperatorException.
 * Unknown functions raise InvalidBmapFunctionError. Connect, disconnect, remove and pairing-mode
 * responses also receive an AnalyticsResponse built from the whole packet. decode reads no fields,
 * so the INSTANCE singleton holds no state.
 */
package app.device;

import com.tellalin.bmap.model.PairedDevice;
import com.tellalin.bmap.model.enums.BoseProductId;
import com.tellalin.bmap.model.enums.DisconnectReasonCode;
import com.tellalin.bmap.model.enums.MusicShareMode;
import com.tellalin.bmap.model.enums.P2PConnectionType;
import com.tellalin.bmap.model.enums.ProductType;
import com.tellalin.bmap.utils.ConnectionUtils;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceManagementPacketDecoder {
    public static final DeviceManagementPacketDecoder INSTANCE = new DeviceManagementPacketDecoder();

    private DeviceManagementPacketDecoder() {
    }

    /**
     * Requires a non-null packet whose functionBlock is DEVICE_MANAGEMENT. The block check sits at
     * the top, but its failing branch is the else at the end of the method.
     */
    public static final BmapResponse decode(Packet packet) {
        Intrinsics.checkNotNullParameter(packet, "packet");
        if (packet.functionBlock == FunctionBlock.DEVICE_MANAGEMENT) {
            switch (packet.function) {
                case DEVICE_MANAGEMENT_APP_ADDRESS:
                    switch (packet.operator) {
                        case STATUS: {
                            DeviceManagementAppAddressStatusResponse.Companion companion = DeviceManagementAppAddressStatusResponse.COMPANION;
                            Intrinsics.checkNotNullParameter(packet, "packet");
                            byte[] data = packet.payload;
                            // The address payload must be exactly six bytes, or
                            // IllegalArgumentException is thrown. The string from ConnectionUtils
                            // is then checked for null, and a null result throws.
                            if (!(data.length == 6)) {
                                String str = "Failed requirement.".toString();
                                throw new IllegalArgumentException(str);
                            }
                            String formatMacAddress = ConnectionUtils.formatMacAddress(data);
                            Intrinsics.checkNotNullExpressionValue(formatMacAddress, "ConnectionUtils.formatMacAddress(data)");
                            return new DeviceManagementAppAddressStatusResponse(formatMacAddress);
                        }
                        case ERROR:
                            return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                case DEVICE_MANAGEMENT_CONNECT:
                    switch (packet.operator) {
                        case STATUS: {
                            DeviceManagementConnectStatusResponse.Companion companion = DeviceManagementConnectStatusResponse.COMPANION;
                            Intrinsics.checkNotNullParameter(packet, "packet");
                            // Only bits 5 and 6 of the first byte are read, and each set bit adds
                            // one share mode. For example, 0x60 yields both modes, 0x20 only
                            // MUSIC_SAME_PID, and 0x00 an empty list. There is no length check, so
                            // an empty payload throws ArrayIndexOutOfBoundsException. Sign
                            // extension of the byte does not affect bits below 8.
                            byte flags = packet.payload[0];
                            ArrayList<MusicShareMode> modes = new ArrayList<>();
                            if ((flags >> 5 & 1) == 1) {
                                modes.add(MusicShareMode.MUSIC_SAME_PID);
                            }
                            if ((flags >> 6 & 1) == 1) {
                                modes.add(MusicShareMode.MUSIC_SAME_TYPE);
                            }
                            return new DeviceManagementConnectStatusResponse(modes);
                        }
                        case RESULT: {
                            DeviceManagementConnectResultResponse.Companion companion = DeviceManagementConnectResultResponse.COMPANION;
                            Intrinsics.checkNotNullParameter(packet, "packet");
                            // The first six bytes form the peer address, since until excludes 6. A
                            // shorter payload makes the slice throw, and any bytes after the sixth
                            // are not parsed here.
                            byte[] address = ArraysKt.sliceArray(packet.payload, RangesKt.until(0, 6));
                            AnalyticsResponse context = new AnalyticsResponse(packet, null);
                            return new DeviceManagementConnectResultResponse(address, context);
                        }
                        case ERROR:
                            return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                case DEVICE_MANAGEMENT_P2P_MODE:
                    switch (packet.operator) {
                        case STATUS: {
                            DeviceManagementP2PModeStatusResponse.Companion companion = DeviceManagementP2PModeStatusResponse.COMPANION;
                            Intrinsics.checkNotNullParameter(packet, "packet");
                            // The mode comes from the first byte only. If getByValue yields null
                            // for a byte value it does not map, the following check throws instead
                            // of building a response.
                            P2PConnectionType byValue = P2PConnectionType.getByValue(packet.payload[0]);
                            Intrinsics.checkNotNullExpressionValue(byValue, "P2PConnectionType.getByValue(data[0])");
                            return new DeviceManagementP2PModeStatusResponse(byValue);
                        }
                        case ERROR:
                            return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                case DEVICE_MANAGEMENT_DISCONNECT:
                    switch (packet.operator) {
                        case PROCESSING: {
                            DeviceManagementDisconnectProcessingResponse.Companion companion = DeviceManagementDisconnectProcessingResponse.COMPANION;
                            Intrinsics.checkNotNullParameter(packet, "packet");
                            // The layout is exactly seven bytes: byte 0 is the reason code and the
                            // inclusive range 1..6 is the six-byte address. For example, [r, a1,
                            // a2, a3, a4, a5, a6] gives reason r and address a1..a6.
                            if (!(packet.payload.length == 7)) {
                                String str = "Failed requirement.".toString();
                                throw new IllegalArgumentException(str);
                            }
                            byte[] data = packet.payload;
                            byte[] address = ArraysKt.sliceArray(data, new IntRange(1, 6));
                            DisconnectReasonCode byValue = DisconnectReasonCode.getByValue(data[0]);
                            Intrinsics.checkNotNullExpressionValue(byValue, "DisconnectReasonCode.getByValue(data[0])");
                            AnalyticsResponse context = new AnalyticsResponse(packet, null);
                            return new DeviceManagementDisconnectProcessingResponse(address, byValue, context);
                        }
                        case RESULT: {
                            DeviceManagementDisconnectResultResponse.Companion companion = DeviceManagementDisconnectResultResponse.COMPANION;
                            Intrinsics.checkNotNullParameter(packet, "packet");
                            byte[] data = packet.payload;
                            // The disconnect result keeps the raw payload unparsed, with no length
                            // check.
                            return new DeviceManagementDisconnectResultResponse(data);
                        }
                        case ERROR:
                            return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                case DEVICE_MANAGEMENT_LIST_DEVICES:
                    // LIST_DEVICES hands every operator, including ERROR, to parsePacket, which
                    // does its own operator handling.
                    return DeviceManagementPairedDevicesResponse.Companion.parsePacket(packet);
                case DEVICE_MANAGEMENT_INFO:
                    switch (packet.operator) {
                        case PROCESSING:
                        case STATUS:
                        // PROCESSING, STATUS and RESULT share one layout: bytes 0-5 are the
                        // address, byte 6 holds flags, bytes 7 and 8 form a two-byte value, byte 9
                        // is the variant, and the name follows. Any payload shorter than 10 bytes
                        // throws ArrayIndexOutOfBoundsException when those bytes are read.
                        case RESULT: {
                            DeviceManagementInfoProcessingStatusResultResponse.Companion companion = DeviceManagementInfoProcessingStatusResultResponse.COMPANION;
                            Intrinsics.checkNotNullParameter(packet, "packet");
                            byte[] data = packet.payload;
                            // nameReader is used as a function from a start offset to the device
                            // name string. The offset it is called with depends on the product
                            // flag below.
                            Function1<Integer, String> nameReader = new PayloadDecoder(data);
                            byte[] address = ArraysKt.sliceArray(data, RangesKt.until(0, 6));
                            byte flags = data[6];
                            byte highByte = data[7];
                            byte lowByte = data[8];
                            byte variantByte = data[9];
                            PairedDevice device = new PairedDevice(address);
                            // Flag bits are bit 0 connected, bit 1 local device, bit 2 product
                            // flag and bit 3 component. infoReturned is set true on every path
                            // through this case.
                            device.setConnected((flags & 1) == 1);
                            device.setLocalDevice((flags >> 1 & 1) == 1);
                            device.setBoseProduct((flags >> 2 & 1) == 1);
                            device.setComponent((flags >> 3 & 1) == 1);
                            device.setInfoReturned(true);
                            // When bit 2 is set, bit 7 selects the product type. Bytes 7 and 8
                            // combine big-endian into the product id, for example 0x40 and 0x2D
                            // give 0x402D, which is 16429. The 0xff masks stop sign extension, so
                            // a byte of 0x80 contributes 128, not -128. Device classes are forced
                            // to 0 and the name starts at byte 10, after the variant byte.
                            if (device.isBoseProduct()) {
                                device.setProductType(ProductType.getByValue(flags >> 7 & 1));
                                device.setBoseProductId(BoseProductId.getByValue((highByte & 0xff) << 8 | lowByte & 0xff));
                                device.setProductVariant(variantByte & 0xff);
                                device.setMajorDeviceClass(0);
                                device.setMinorDeviceClass(0);
                                device.setName(nameReader.invoke(10));
                            } else {
                                // Otherwise bytes 7 and 8 are the major and minor device class,
                                // and the name starts at byte 9. In this branch the byte read as
                                // variantByte is part of the name.
                                device.setMajorDeviceClass(highByte & 0xff);
                                device.setMinorDeviceClass(lowByte & 0xff);
                                device.setName(nameReader.invoke(9));
                            }
                            return new DeviceManagementInfoProcessingStatusResultResponse(device);
                        }
                        case ERROR:
                            return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                case DEVICE_MANAGEMENT_FBLOCK_INFO:
                    return new EmptyResponse();
                case DEVICE_MANAGEMENT_CLEAR_DEVICE_LIST:
                case DEVICE_MANAGEMENT_PREPARE_P2P:
                case DEVICE_MANAGEMENT_EXTENDED_INFO:
                    // These three functions return a wrapper around the raw packet for any
                    // operator, without reading the payload.
                    return new BmapResponseWrapper(packet);
                case DEVICE_MANAGEMENT_REMOVE_DEVICE:
                    switch (packet.operator) {
                        case RESULT: {
                            DeviceManagementRemoveDeviceResultResponse.Companion companion = DeviceManagementRemoveDeviceResultResponse.COMPANION;
                            Intrinsics.checkNotNullParameter(packet, "packet");
                            byte[] data = packet.payload;
                            AnalyticsResponse context = new AnalyticsResponse(packet, null);
                            // The remove result keeps the raw payload unparsed, alongside the
                            // analytics context built from the packet.
                            return new DeviceManagementRemoveDeviceResultResponse(data, context);
                        }
                        case ERROR:
                            return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                case DEVICE_MANAGEMENT_PAIRING_MODE:
                    switch (packet.operator) {
                        case STATUS:
                        case RESULT: {
                            DeviceManagementPairingModeStatusResultResponse.Companion companion = DeviceManagementPairingModeStatusResultResponse.COMPANION;
                            Intrinsics.checkNotNullParameter(packet, "packet");
                            byte[] data = packet.payload;
                            AnalyticsResponse context = new AnalyticsResponse(packet, null);
                            // Only a first byte exactly equal to 1 means enabled, so 0x03 or 0xFF
                            // read as disabled, unlike the single-bit tests used elsewhere. An
                            // empty payload throws ArrayIndexOutOfBoundsException.
                            boolean enabled = data[0] == 1;
                            return new DeviceManagementPairingModeStatusResultResponse(enabled, context);
                        }
                        case ERROR:
                            return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                case DEVICE_MANAGEMENT_ROUTING:
                    switch (packet.operator) {
                        case STATUS: {
                            DeviceManagementRoutingStatusResponse.Companion companion = DeviceManagementRoutingStatusResponse.COMPANION;
                            Intrinsics.checkNotNullParameter(packet, "packet");
                            byte[] data = packet.payload;
                            // STATUS takes the address from bytes 2..7, since until excludes 8,
                            // and only when the payload has at least 8 bytes. A shorter payload
                            // yields a null address rather than an error.
                            byte[] address = data.length >= 8 ? ArraysKt.sliceArray(data, RangesKt.until(2, 8)) : null;
                            return new DeviceManagementRoutingStatusResponse(address);
                        }
                        case RESULT: {
                            DeviceManagementRoutingResultResponse.Companion companion = DeviceManagementRoutingResultResponse.COMPANION;
                            Intrinsics.checkNotNullParameter(packet, "packet");
                            byte[] data = packet.payload;
                            // RESULT takes the address from the inclusive range 1..6 once the
                            // payload exceeds six bytes. A 7-byte [x, a1..a6] yields a1..a6, and
                            // six bytes or fewer yields null.
                            byte[] address = data.length > 6 ? ArraysKt.sliceArray(data, new IntRange(1, 6)) : null;
                            return new DeviceManagementRoutingResultResponse(address);
                        }
                        case ERROR:
                            return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
                        default:
                            throw new BadBmapOperatorException(packet);
                    }
                default:
                    // Reached for a device-management function that has no case above.
                    throw new InvalidBmapFunctionError(packet);
            }
        } else {
            // Reached only when the packet's functionBlock is not DEVICE_MANAGEMENT.
            String str2 = "Failed requirement.".toString();
            throw new IllegalArgumentException(str2);
        }
    }
}
