/*
 * Stores arbitrary objects as JSON strings in a DataConnection. putValue serialises with Gson and
 * writes the text; getValue reads the text back and deserialises it into the requested class. The
 * integer and remove calls pass straight through.
 */
package app.device;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import kotlin.jvm.internal.Intrinsics;

public final class DataConnectionStore {
    public final DataConnection dataConnection;

    public DataConnectionStore(DataConnection dataConnection) {
        Intrinsics.checkNotNullParameter(dataConnection, "dataConnection");
        this.dataConnection = dataConnection;
    }

    public final <T> T getValue(String str, Class<T> cls) {
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(cls, "classType");
        String string = this.dataConnection.getString(str);
        // A missing key returns null without involving Gson.
        if (string == null) {
            return null;
        }
        // A new Gson instance is built on every call; nothing is cached between calls.
        Gson mapper = new GsonBuilder().create();
        try {
            return mapper.fromJson(string, cls);
        } catch (JsonSyntaxException e) {
            // Malformed JSON is rethrown as the same exception type. The message names the target
            // class and includes the raw stored text, and the parse error is kept as the cause.
            throw new JsonSyntaxException("Cannot convert to " + cls + ": " + string, (Throwable) e);
        }
    }

    public final <T> void putValue(String str, T t) {
        Intrinsics.checkNotNullParameter(str, "key");
        // Gson writes a null value as the text "null", which getValue later parses back to null.
        String encodedValue = new GsonBuilder().create().toJson(t);
        DataConnection dataConnection2 = this.dataConnection;
        Intrinsics.checkNotNullExpressionValue(encodedValue, "encodedValue");
        dataConnection2.putString(str, encodedValue);
    }

    public final void remove(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        this.dataConnection.remove(str);
    }

    public final Integer getInteger(String str) {
        Intrinsics.checkNotNullParameter(str, "key");
        return this.dataConnection.getInteger(str);
    }

    public final void putInt(String str, int i) {
        Intrinsics.checkNotNullParameter(str, "key");
        this.dataConnection.putInt(str, i);
    }
}
