/*
 * Carries the details of a purchase as an immutable value that Android can pass between components
 * through a Parcel. writeToParcel flattens the fields in a fixed order, and the nested creator
 * rebuilds them by reading in exactly that order, handing the optional PurchaseOptions part to
 * that class's own parcel format. Equality and hashing compare every field with null-safe checks,
 * and string conversion is left to FieldsToStringBuilder.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Purchase details
 */
public final class PurchaseDetails implements Parcelable {
    public final String productId;
    private final String productType;
    public final String name;
    private final Integer trialPeriod;
    private final String originalJson;
    @ToStringExclude
    private final String signature;
    public final PurchaseOptions options;

    public PurchaseDetails(String productId, String productType, String name, Integer trialPeriod, String originalJson, String signature, PurchaseOptions options) {
        // productId and productType must not be null, and the check throws at construction
        // otherwise; the remaining fields, including trialPeriod and options, may be null.
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(productType, "productType");
        this.productId = productId;
        this.productType = productType;
        this.name = name;
        this.trialPeriod = trialPeriod;
        this.originalJson = originalJson;
        this.signature = signature;
        this.options = options;
    }

    @Override
    public final String toString() {
        return FieldsToStringBuilder.companion.toStringOf(this);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof PurchaseDetails)
            return Intrinsics.areEqual(productId, ((PurchaseDetails) obj).productId) &&
                    Intrinsics.areEqual(productType, ((PurchaseDetails) obj).productType) &&
                    Intrinsics.areEqual(name, ((PurchaseDetails) obj).name) &&
                    Intrinsics.areEqual(trialPeriod, ((PurchaseDetails) obj).trialPeriod) &&
                    Intrinsics.areEqual(originalJson, ((PurchaseDetails) obj).originalJson) &&
                    Intrinsics.areEqual(signature, ((PurchaseDetails) obj).signature) &&
                    Intrinsics.areEqual(options, ((PurchaseDetails) obj).options);
        return false;
    }

    @Override
    public final int hashCode() {
        // A null field counts as 0 and each step multiplies by 31, which keeps the hash in line
        // with the null-safe comparisons in equals.
        int result = (productId != null ? productId.hashCode() : 0);
        result = 31 * result + (productType != null ? productType.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (trialPeriod != null ? trialPeriod.hashCode() : 0);
        result = 31 * result + (originalJson != null ? originalJson.hashCode() : 0);
        result = 31 * result + (signature != null ? signature.hashCode() : 0);
        result = 31 * result + (options != null ? options.hashCode() : 0);
        return result;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(productId);
        parcel.writeString(productType);
        parcel.writeString(name);
        // A nullable Integer cannot be written directly, so a presence marker comes first: a trial
        // period of 7 is written as 1 then 7, while null is written as a single 0 with nothing
        // after it.
        final Integer trialPeriod = this.trialPeriod;
        if (trialPeriod != null) {
            parcel.writeInt(1);
            parcel.writeInt(trialPeriod);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(originalJson);
        parcel.writeString(signature);
        final PurchaseOptions options = this.options;
        // The options are written inline without any class name, which is why the reader calls
        // PurchaseOptions.CREATOR itself once it sees the marker 1.
        if (options != null) {
            parcel.writeInt(1);
            options.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    public static final class PurchaseDetailsCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates constructor arguments left to right, so these reads follow the write
            // order exactly; moving any argument would shift every later value. A parcel whose
            // productId or productType reads back as null makes the constructor throw.
            return new PurchaseDetails(
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    in.readInt() != 0 ? (Integer) in.readInt() : null,
                    in.readString(),
                    in.readString(),
                    in.readInt() != 0 ? (PurchaseOptions) PurchaseOptions.CREATOR.createFromParcel(in) : null

            );
        }

        @Override
        public final Object[] newArray(int size) {
            return new PurchaseDetails[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new PurchaseDetailsCreator();
}
