/*
 * Converts a data-collection packet into a typed response by switching first on packet.function
 * and then, for most functions, on packet.operator. Each case either returns a response that
 * carries no payload, or reads the payload bytes into the matching response. decode is static and
 * reads no fields, so INSTANCE holds no state. A packet from another function block is rejected
 * with IllegalArgumentException before any dispatch. A function with no case raises
 * InvalidBmapFunctionError, and an operator that a function does not accept raises
 * BadBmapOperatorException.
 */
package app.device;

import java.nio.charset.Charset;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.Charsets;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public final class DataCollectionPacketDecoder {
    public static final DataCollectionPacketDecoder INSTANCE = new DataCollectionPacketDecoder();

    private DataCollectionPacketDecoder() {
    }

    /**
     * Preconditions are a non-null packet (Kotlin's Intrinsics check throws otherwise) and a
     * functionBlock of DATA_COLLECTION. Every branch below either returns a response or throws,
     * and no branch modifies the packet.
     */
    public static final BmapResponse decode(Packet packet) {
        Intrinsics.checkNotNullParameter(packet, "packet");
        if (!(packet.functionBlock == FunctionBlock.DATA_COLLECTION)) {
            String str = "Failed requirement.".toString();
            throw new IllegalArgumentException(str);
        }
        switch (packet.function) {
            // FBLOCK_INFO ignores both the operator and the payload, so any operator yields an
            // EmptyResponse.
            case DATA_COLLECTION_FBLOCK_INFO:
                return new EmptyResponse();
            // ENABLE accepts only STATUS; every other operator throws BadBmapOperatorException.
            case DATA_COLLECTION_ENABLE:
                switch (packet.operator) {
                    case STATUS: {
                        DataCollectionEnableResponse.Companion companion = DataCollectionEnableResponse.Companion;
                        Intrinsics.checkNotNullParameter(packet, "packet");
                        if (!(packet.function == BmapFunction.DATA_COLLECTION_ENABLE)) {
                            String str = "Failed requirement.".toString();
                            throw new IllegalArgumentException(str);
                        }
                        // The payload must be exactly one byte, and only its lowest bit is tested.
                        // For example, 0x03 reads as enabled and 0x02 as disabled, while a
                        // two-byte payload throws IllegalArgumentException.
                        if (!(packet.payload.length == 1)) {
                            String str = "Failed requirement.".toString();
                            throw new IllegalArgumentException(str);
                        }
                        boolean enabled = (packet.payload[0] & 1) == 1;
                        return new DataCollectionEnableResponse(enabled);
                    }
                    default:
                        throw new BadBmapOperatorException(packet);
                }
            case DATA_COLLECTION_PAUSE:
                switch (packet.operator) {
                    case STATUS: {
                        DataCollectionPauseResponse.Companion companion = DataCollectionPauseResponse.Companion;
                        Intrinsics.checkNotNullParameter(packet, "packet");
                        if (!(packet.function == BmapFunction.DATA_COLLECTION_PAUSE)) {
                            String str = "Failed requirement.".toString();
                            throw new IllegalArgumentException(str);
                        }
                        // Unlike ENABLE, PAUSE accepts any non-empty payload. Only bit 0 of the
                        // first byte is read and any trailing bytes are ignored, while an empty
                        // payload throws IllegalArgumentException.
                        if (!(!(packet.payload.length == 0))) {
                            String str = "Failed requirement.".toString();
                            throw new IllegalArgumentException(str);
                        }
                        boolean paused = (packet.payload[0] & 1) == 1;
                        return new DataCollectionPauseResponse(paused);
                    }
                    default:
                        throw new BadBmapOperatorException(packet);
                }
            case DATA_COLLECTION_ONE_RECORD:
                switch (packet.operator) {
                    // On ONE_RECORD, PROCESSING carries the schema as text: the whole payload is
                    // decoded as UTF-8 with no length check. An empty payload gives an empty
                    // string, and the String constructor replaces malformed byte sequences rather
                    // than throwing.
                    case PROCESSING: {
                        DataCollectionSchemaResponse.Companion companion = DataCollectionSchemaResponse.Companion;
                        Intrinsics.checkNotNullParameter(packet, "packet");
                        if (!(packet.function == BmapFunction.DATA_COLLECTION_ONE_RECORD)) {
                            String str = "Failed requirement.".toString();
                            throw new IllegalArgumentException(str);
                        }
                        byte[] data = packet.payload;
                        Charset charset = Charsets.UTF_8;
                        String text = new String(data, charset);
                        return new DataCollectionSchemaResponse(text);
                    }
                    case STATUS: {
                        DataCollectionRecordSegmentResponse.Companion companion = DataCollectionRecordSegmentResponse.Companion;
                        Intrinsics.checkNotNullParameter(packet, "packet");
                        if (!(packet.function == BmapFunction.DATA_COLLECTION_ONE_RECORD)) {
                            String str = "Failed requirement.".toString();
                            throw new IllegalArgumentException(str);
                        }
                        OneRecord.Segment.Companion schemaCompanion = OneRecord.Segment.Companion;
                        byte[] data = packet.payload;
                        Intrinsics.checkNotNullParameter(data, "payload");
                        OneRecord.Segment schema;
                        // A segment needs at least 34 bytes. Bytes 0 and 1 are skipped, the
                        // inclusive range 2..33 gives a 32-byte header, and bytes 34 onward form
                        // the content. A 40-byte payload gives a 32-byte header and 6 content
                        // bytes, and exactly 34 bytes gives empty content. A shorter payload
                        // produces a response holding null rather than an exception.
                        if (data.length >= 34) {
                            byte[] headerBytes = ArraysKt.sliceArray(data, new IntRange(2, 33));
                            byte[] contentBytes = ArraysKt.sliceArray(data, RangesKt.until(34, data.length));
                            // The Segment constructor takes the content first and the header
                            // second, which is the reverse of the order the bytes appear in the
                            // payload.
                            schema = new OneRecord.Segment(contentBytes, headerBytes);
                        } else {
                            schema = null;
                        }
                        return new DataCollectionRecordSegmentResponse(schema);
                    }
                    case RESULT:
                        // RESULT parsing is left entirely to the response's companion, which
                        // receives the whole packet.
                        return DataCollectionOneRecordResponse.Companion.fromPacket(packet);
                    case ERROR: {
                        DataCollectionOneRecordErrorResponse.Companion companion = DataCollectionOneRecordErrorResponse.Companion;
                        Intrinsics.checkNotNullParameter(packet, "packet");
                        if (!(packet.function == BmapFunction.DATA_COLLECTION_ONE_RECORD)) {
                            String str = "Failed requirement.".toString();
                            throw new IllegalArgumentException(str);
                        }
                        // An error payload must be one or two bytes; anything outside 1..2,
                        // including empty, throws IllegalArgumentException. Only the first byte is
                        // examined here.
                        int length = packet.payload.length;
                        if (length < 1 || 2 < length) {
                            String str = "Failed requirement.".toString();
                            throw new IllegalArgumentException(str);
                        }
                        // Only status code 7 maps to the no-data response
                        if (packet.payload[0] != 7) {
                            // Any status code other than 7 falls back to the generic error
                            // response, which is built from the whole packet.
                            return BmapErrorResponse.BmapErrorResponseFactory.fromPacket(packet);
                        }
                        return NoDataResponse.INSTANCE;
                    }
                    default:
                        throw new BadBmapOperatorException(packet);
                }
            // For RECORDS, PROCESSING and RESULT are acknowledgements that ignore the payload.
            // Only STATUS keeps any payload data.
            case DATA_COLLECTION_RECORDS:
                switch (packet.operator) {
                    case PROCESSING:
                        return new DataCollectionRecordsProcessingResponse();
                    case STATUS: {
                        DataCollectionRecordsResponse.Companion companion = DataCollectionRecordsResponse.Companion;
                        Intrinsics.checkNotNullParameter(packet, "packet");
                        if (!(packet.function == BmapFunction.DATA_COLLECTION_RECORDS)) {
                            String str = "Failed requirement.".toString();
                            throw new IllegalArgumentException(str);
                        }
                        byte[] data = packet.payload;
                        // The payload is passed through unparsed, and any length, including zero,
                        // is accepted.
                        return new DataCollectionRecordsResponse(data);
                    }
                    case RESULT:
                        return new DataCollectionRecordsResultResponse();
                    default:
                        throw new BadBmapOperatorException(packet);
                }
            // CONFIRMATION accepts only PROCESSING and RESULT, and neither reads the payload.
            case DATA_COLLECTION_CONFIRMATION:
                switch (packet.operator) {
                    case PROCESSING:
                        return new DataCollectionConfirmationProcessingResponse();
                    case RESULT:
                        return new DataCollectionConfirmationResultResponse();
                    default:
                        throw new BadBmapOperatorException(packet);
                }
            // GET_ALL, like FBLOCK_INFO, returns the same payload-free response for any operator.
            case DATA_COLLECTION_GET_ALL:
                return new DataCollectionGetAllResponse();
            case DATA_COLLECTION_UID:
                switch (packet.operator) {
                    case STATUS:
                    // STATUS and ERROR share one parser. The operator only sets the isError flag,
                    // and the non-empty payload is handed over unparsed.
                    case ERROR: {
                        DataCollectionUidResponse.Companion companion = DataCollectionUidResponse.COMPANION;
                        Intrinsics.checkNotNullParameter(packet, "packet");
                        if (!(packet.function == BmapFunction.DATA_COLLECTION_UID)) {
                            String str = "Failed requirement.".toString();
                            throw new IllegalArgumentException(str);
                        }
                        if (!(!(packet.payload.length == 0))) {
                            String str = "Failed requirement.".toString();
                            throw new IllegalArgumentException(str);
                        }
                        boolean isError = packet.operator == Operator.ERROR;
                        byte[] data = packet.payload;
                        return new DataCollectionUidResponse(isError, data);
                    }
                    default:
                        throw new BadBmapOperatorException(packet);
                }
            // CLEAR follows the same acknowledgement-only pattern as CONFIRMATION.
            case DATA_COLLECTION_CLEAR:
                switch (packet.operator) {
                    case PROCESSING:
                        return new DataCollectionClearProcessingResponse();
                    case RESULT:
                        return new DataCollectionClearResultResponse();
                    default:
                        throw new BadBmapOperatorException(packet);
                }
            default:
                // Reached for a function in this block that has no case above.
                throw new InvalidBmapFunctionError(packet);
        }
    }
}
