/*
 * Wraps a string that may be null; Gson serializes it through NullableJsonStringAdapter, and
 * Android Parcels carry it as a single string.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.JsonAdapter;
import kotlin.jvm.internal.Intrinsics;

@JsonAdapter(NullableJsonStringAdapter.class)
public final class NullableJsonString implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();
    /**
     * May be null; the adapter writes a null here as JSON null even when the writer omits nulls.
     */
    final String innerValue;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // This write and createFromParcel handle the same single string, so the two must stay in
        // step if fields are added.
        parcel.writeString(this.innerValue);
    }

    public NullableJsonString(String str) {
        this.innerValue = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality and hashing use only innerValue, so two wrappers of null are equal and hash to
        // 0.
        if ((obj instanceof NullableJsonString) && Intrinsics.areEqual(this.innerValue, ((NullableJsonString) obj).innerValue)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.innerValue;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "NullableJsonString(innerValue=" + this.innerValue + ")";
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            return new NullableJsonString(parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new NullableJsonString[i];
        }
    }
}
