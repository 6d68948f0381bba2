/*
 * Converts NullableJsonString to and from JSON by delegating the inner string to Gson's own String
 * adapter.
 */
package app.device;

import java.io.IOException;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import kotlin.jvm.internal.Intrinsics;

public final class NullableJsonStringAdapter extends TypeAdapter {
    /**
     * Taken from a new default Gson, so settings on the Gson that uses this adapter do not reach
     * the inner string.
     */
    private TypeAdapter<String> stringAdapter = new Gson().getAdapter(String.class);

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        NullableJsonString nullableJsonString = (NullableJsonString) obj;
        Intrinsics.checkParameterIsNotNull(jsonWriter, "writer");
        if (nullableJsonString == null) {
            jsonWriter.nullValue();
            return;
        }
        String str = nullableJsonString.innerValue;
        if (str == null) {
            // An explicit null inner value is written even when nulls are not serialized.
            boolean serializeNulls = jsonWriter.getSerializeNulls();
            jsonWriter.setSerializeNulls(true);
            jsonWriter.nullValue();
            // Restoring the caller's setting limits the forced null to this one value.
            jsonWriter.setSerializeNulls(serializeNulls);
            return;
        }
        this.stringAdapter.write(jsonWriter, str);
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        Intrinsics.checkParameterIsNotNull(jsonReader, "reader");
        // Wraps whatever the delegate reads, so a JSON string becomes a wrapper holding that
        // string.
        return new NullableJsonString(this.stringAdapter.read(jsonReader));
    }
}
