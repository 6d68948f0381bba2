/*
 * Turns a cloud-block response packet into a typed BmapResponse. parseResponse first checks that
 * the packet belongs to the cloud function block. It then switches on the packet's function and,
 * for most functions, maps the operator's ordinal to a small case number through a table in
 * CloudPacketSwitchMaps. Error operators go to BmapErrorResponse's factory, processing operators
 * give payload-free responses, and status or result operators decode fixed payload byte positions
 * into model objects. Operators a table does not list, and functions outside the handled set, end
 * in exceptions.
 */
package app.device;

import com.tellalin.bmap.model.Version;
import com.tellalin.bmap.model.cloud.CloudUpdateConfig;
import com.tellalin.bmap.model.cloud.CloudUpdateProgressStatus;
import com.tellalin.bmap.model.cloud.SynchronizedCloudProperties;
import com.tellalin.bmap.model.enums.ActivationState;
import com.tellalin.bmap.model.enums.CloudUpdateState;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state; parseResponse is static, so the shared instance is not needed to call it.
 */
public final class CloudPacketParser {
    public static final CloudPacketParser instance = new CloudPacketParser();

    private CloudPacketParser() {
    }

    /**
     * Requires a non-null packet whose functionBlock is CLOUD; otherwise IllegalArgumentException
     * is thrown before any payload is touched. Each decoding branch further requires a non-empty
     * payload.
     */
    public static final BmapResponse parseResponse(Packet packet) {
        Intrinsics.checkParameterIsNotNull(packet, "packet");
        if (!(packet.functionBlock == FunctionBlock.CLOUD)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        switch (packet.function) {
            case CLOUD_GET_ALL:
                // The table holds 0 for every operator it does not set, so only PROCESSING (1) and
                // RESULT (2) produce a response; STATUS or ERROR here, for example, throws
                // BadBmapOperatorException.
                int i = CloudPacketSwitchMaps.GET_ALL_OPERATORS[packet.operator.ordinal()];
                if (i == 1) {
                    return new CloudGetAllProcessingResponse();
                }
                if (i == 2) {
                    return new CloudGetAllResultResponse();
                }
                throw new BadBmapOperatorException(packet);
            case CLOUD_FBLOCK_INFO:
                // Returns an empty response whatever the operator or payload.
                return new EmptyResponse();
            case CLOUD_ACTIVATE:
                int i2 = CloudPacketSwitchMaps.ACTIVATE_OPERATORS[packet.operator.ordinal()];
                if (i2 == 2) {
                    // Case 2 in ACTIVATE_OPERATORS is the ERROR operator; case 1 is STATUS.
                    return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
                }
                if (i2 != 1) {
                    throw new BadBmapOperatorException(packet);
                }
                CloudActivateStatusResponse.Companion companion = CloudActivateStatusResponse.Companion;
                Intrinsics.checkParameterIsNotNull(packet, "packet");
                // The double negation means the payload must not be empty; only its first byte is
                // used below.
                if (!(!(packet.payload.length == 0))) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
                // If getByValue returns null, the check on the next line throws.
                ActivationState byValue = ActivationState.getByValue(packet.payload[0]);
                Intrinsics.checkExpressionValueIsNotNull(byValue, "ActivationState.getByValue(data[0])");
                return new CloudActivateStatusResponse(byValue);
            case CLOUD_SYNCHRONIZE:
                int i3 = CloudPacketSwitchMaps.SYNCHRONIZE_OPERATORS[packet.operator.ordinal()];
                if (i3 == 1) {
                    return new CloudSynchronizeProcessingResponse();
                }
                // Case 3 is the ERROR operator in SYNCHRONIZE_OPERATORS; cases 1 and 2 are
                // PROCESSING and RESULT.
                if (i3 == 3) {
                    return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
                }
                if (i3 != 2) {
                    throw new BadBmapOperatorException(packet);
                }
                CloudSynchronizeResponse.Companion companion2 = CloudSynchronizeResponse.Companion;
                Intrinsics.checkParameterIsNotNull(packet, "packet");
                if (!(!(packet.payload.length == 0))) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
                // The whole property set is built from payload byte 0 alone; any later bytes are
                // ignored.
                SynchronizedCloudProperties synchronizedCloudProperties = new SynchronizedCloudProperties(packet.payload[0]);
                return new CloudSynchronizeResponse(synchronizedCloudProperties);
            case CLOUD_UPDATE_STATE:
                int i4 = CloudPacketSwitchMaps.UPDATE_STATE_OPERATORS[packet.operator.ordinal()];
                if (i4 == 2) {
                    return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
                }
                if (i4 != 1) {
                    throw new BadBmapOperatorException(packet);
                }
                CloudUpdateStateResponse.Companion companion3 = CloudUpdateStateResponse.Companion;
                Intrinsics.checkParameterIsNotNull(packet, "packet");
                if (!(!(packet.payload.length == 0))) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
                // Layout: byte 0 is the update state, bytes 1 to 4 are a big-endian int, byte 5 is
                // a 7-bit number plus a top-bit flag, and anything after that is a version string.
                // Six bytes are read unconditionally, so passing the non-empty check does not by
                // itself make these reads succeed.
                byte[] payload = packet.payload;
                ByteBuffer byteBuffer = ByteBuffer.wrap(payload);
                CloudUpdateState byValue2 = CloudUpdateState.getByValue(byteBuffer.get());
                Intrinsics.checkExpressionValueIsNotNull(byValue2, "CloudUpdateState.getByValue(byteBuffer.get())");
                Intrinsics.checkExpressionValueIsNotNull(byteBuffer, "byteBuffer");
                // ByteBuffer reads big-endian by default, so bytes 00 00 01 00 after the state
                // byte give 256, which is then stored as a long.
                long j = byteBuffer.getInt() & ~0;
                // The low seven bits of byte 5 give 0 to 127. For byte 0x85 this yields 5, and the
                // next line's shift by 7 and mask with 1 then pick out bit 7, making the flag
                // true.
                int i5 = payload[5] & Byte.MAX_VALUE;
                boolean z = ((payload[5] >> 7) & ((byte) 1)) == 1;
                // Any bytes after the sixth hold a UTF-8 version string
                CloudUpdateConfig cloudUpdateConfig = payload.length > 6 ? new CloudUpdateConfig(byValue2, j, i5, z, new Version(new String(Arrays.copyOfRange(payload, 6, payload.length), StandardCharsets.UTF_8))) : new CloudUpdateConfig(byValue2, j, i5, z, null);
                return new CloudUpdateStateResponse(cloudUpdateConfig);
            case CLOUD_INSTALL_UPDATE:
                int i6 = CloudPacketSwitchMaps.INSTALL_UPDATE_OPERATORS[packet.operator.ordinal()];
                // Case numbers here differ from SYNCHRONIZE: INSTALL_UPDATE_OPERATORS makes 1
                // RESULT, 2 PROCESSING and 3 ERROR.
                if (i6 == 3) {
                    return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
                }
                if (i6 == 2) {
                    return new CloudInstallUpdateProcessingResponse();
                }
                if (i6 != 1) {
                    throw new BadBmapOperatorException(packet);
                }
                CloudInstallUpdateResponse.Companion companion4 = CloudInstallUpdateResponse.Companion;
                Intrinsics.checkParameterIsNotNull(packet, "packet");
                if (!(!(packet.payload.length == 0))) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
                ByteBuffer byteBuffer2 = ByteBuffer.wrap(packet.payload);
                Intrinsics.checkExpressionValueIsNotNull(byteBuffer2, "byteBuffer");
                // Reads payload bytes 0 to 3 as one big-endian int; any further bytes are ignored.
                return new CloudInstallUpdateResponse(byteBuffer2.getInt() & ~0);
            case CLOUD_UPDATE_PROGRESS:
                int i7 = CloudPacketSwitchMaps.UPDATE_PROGRESS_OPERATORS[packet.operator.ordinal()];
                // STATUS (1) goes on to decoding, ERROR (2) is delegated, and anything else
                // throws.
                if (i7 != 1) {
                    if (i7 == 2) {
                        return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
                    }
                    throw new BadBmapOperatorException(packet);
                }
                CloudUpdateProgressResponse.Companion companion5 = CloudUpdateProgressResponse.Companion;
                Intrinsics.checkParameterIsNotNull(packet, "packet");
                if (!(!(packet.payload.length == 0))) {
                    throw new IllegalArgumentException("Failed requirement.".toString());
                }
                // wrap(...).array() returns the payload array itself, so array indexes the raw
                // payload; 21 bytes, indexes 0 to 20, are read in total.
                byte[] array = ByteBuffer.wrap(packet.payload).array();
                // Each group of four bytes is wrapped and read big-endian, so 00 00 00 0A becomes
                // 10.
                ByteBuffer byteBuffer3 = ByteBuffer.wrap(new byte[]{array[0], array[1], array[2], array[3]});
                Intrinsics.checkExpressionValueIsNotNull(byteBuffer3, "ByteBuffer.wrap(\n       …Payload[3])\n            )");
                int i8 = byteBuffer3.getInt();
                ByteBuffer byteBuffer4 = ByteBuffer.wrap(new byte[]{array[4], array[5], array[6], array[7]});
                Intrinsics.checkExpressionValueIsNotNull(byteBuffer4, "ByteBuffer.wrap(\n       …Payload[7])\n            )");
                int i9 = byteBuffer4.getInt();
                ByteBuffer byteBuffer5 = ByteBuffer.wrap(new byte[]{array[8], array[9], array[10], array[11]});
                Intrinsics.checkExpressionValueIsNotNull(byteBuffer5, "ByteBuffer.wrap(\n       …ayload[11])\n            )");
                int i10 = byteBuffer5.getInt();
                // Byte 12 sits between the third and fourth ints and holds the update state; the
                // remaining two ints start at bytes 13 and 17.
                CloudUpdateState byValue3 = CloudUpdateState.getByValue(array[12]);
                Intrinsics.checkExpressionValueIsNotNull(byValue3, "CloudUpdateState.getByValue(dataPayload[12])");
                ByteBuffer byteBuffer6 = ByteBuffer.wrap(new byte[]{array[13], array[14], array[15], array[16]});
                Intrinsics.checkExpressionValueIsNotNull(byteBuffer6, "ByteBuffer.wrap(\n       …ayload[16])\n            )");
                int i11 = byteBuffer6.getInt();
                ByteBuffer byteBuffer7 = ByteBuffer.wrap(new byte[]{array[17], array[18], array[19], array[20]});
                Intrinsics.checkExpressionValueIsNotNull(byteBuffer7, "ByteBuffer.wrap(\n       …ayload[20])\n            )");
                // Constructor arguments follow payload order: ints from bytes 0, 4 and 8, then the
                // state, then ints from bytes 13 and 17.
                CloudUpdateProgressStatus cloudUpdateProgressStatus = new CloudUpdateProgressStatus(i8, i9, i10, byValue3, i11, byteBuffer7.getInt());
                return new CloudUpdateProgressResponse(cloudUpdateProgressStatus);
            default:
                // Any function not handled above throws InvalidBmapFunctionError, even though the
                // block check has passed.
                throw new InvalidBmapFunctionError(packet);
        }
    }
}
