/*
 * Holds a schema id string as a BmapResponse; the constructor rejects null. The class defines no
 * equals or hashCode, so two instances with the same id are unequal.
 */
package app.device;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class DataCollectionSchemaResponse implements BmapResponse {

    public static final Companion Companion = new Companion((byte) 0);

    @NotNull
    public final String schemaId;

    public DataCollectionSchemaResponse(@NotNull String schemaId) {
        Intrinsics.checkNotNull(schemaId, "schemaId");
        this.schemaId = schemaId;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }
    }
}
