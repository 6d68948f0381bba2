package app.device;

import java.io.IOException;

public final class NullableJsonStringAdapter extends JsonAdapter {
    private JsonAdapter<String> stringAdapter;

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        NullableJsonString nullableJsonString = (NullableJsonString) obj;
        Preconditions.checkParameterIsNotNull(jsonWriter, "writer");
        // A null wrapper follows the writer's own null setting and may be omitted entirely.
        if (nullableJsonString == null) {
            jsonWriter.nullValue();
            return;
        }
        String str = nullableJsonString.innerValue;
        if (str == null) {
            // An explicit null inner value is written even when nulls are not serialized.
            boolean serializeNulls = jsonWriter.serializeNulls;
            jsonWriter.serializeNulls = true;
            jsonWriter.nullValue();
            // Restoring the flag keeps the override limited to this one value.
            jsonWriter.serializeNulls = serializeNulls;
            return;
        }
        this.stringAdapter.write(jsonWriter, str);
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        Preconditions.checkParameterIsNotNull(jsonReader, "reader");
        // Always returns a wrapper, never null itself.
        return new NullableJsonString(this.stringAdapter.read(jsonReader));
    }
}
