/*
 * Builds a data-collection confirmation START packet. Its payload is the schema ID encoded as
 * UTF-8 bytes, with no terminator or length prefix.
 */
package app.device;

import org.jetbrains.annotations.NotNull;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

public final class DataCollectionConfirmationPacket extends Packet {
    @NotNull
    private final String schemaId;

    public DataCollectionConfirmationPacket(@NotNull String schemaId) {
        super(FunctionBlock.DATA_COLLECTION, BmapFunction.DATA_COLLECTION_CONFIRMATION, 0, Operator.START, schemaIdBytes(schemaId), 12);
        this.schemaId = schemaId;
    }

    @NotNull
    private static byte[] schemaIdBytes(@NotNull String schemaId) {
        Intrinsics.checkNotNull(schemaId, "schemaId");
        // UTF-8 is set explicitly so the bytes don't depend on the platform default charset. An
        // empty schemaId gives an empty payload.
        byte[] bytes = schemaId.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
        return bytes;
    }
}
