/*
 * Holds optional purchase settings as an immutable Android Parcelable value. writeToParcel and the
 * nested creator use the same field order, with a presence marker for the nullable flag and the
 * framework's own nested-parcelable encoding for extras. Equality and hashing are null-safe over
 * all five fields, and string conversion is delegated to FieldsToStringBuilder.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseOptions implements Parcelable {
    private final Boolean autoRenewing;
    private final String orderId;
    @ToStringExclude
    public final String token;
    @ToStringExclude
    private final String developerPayload;
    private final PurchaseExtras extras;

    public PurchaseOptions(Boolean autoRenewing, String orderId, String token, String developerPayload, PurchaseExtras extras) {
        this.autoRenewing = autoRenewing;
        this.orderId = orderId;
        this.token = token;
        this.developerPayload = developerPayload;
        this.extras = extras;
    }

    /**
     * Builds an instance whose five fields are all null.
     */
    private PurchaseOptions() {
        this(null, null, null, null, null);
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
        if (obj instanceof PurchaseOptions)
            return Intrinsics.areEqual(autoRenewing, ((PurchaseOptions) obj).autoRenewing) &&
                    Intrinsics.areEqual(orderId, ((PurchaseOptions) obj).orderId) &&
                    Intrinsics.areEqual(token, ((PurchaseOptions) obj).token) &&
                    Intrinsics.areEqual(developerPayload, ((PurchaseOptions) obj).developerPayload) &&
                    Intrinsics.areEqual(extras, ((PurchaseOptions) obj).extras);
        return false;
    }

    @Override
    public final int hashCode() {
        int result = (autoRenewing != null ? autoRenewing.hashCode() : 0);
        result = 31 * result + (orderId != null ? orderId.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        result = 31 * result + (developerPayload != null ? developerPayload.hashCode() : 0);
        result = 31 * result + (extras != null ? extras.hashCode() : 0);
        return result;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        final Boolean autoRenewing = this.autoRenewing;
        // The nullable Boolean takes two ints when present: true is written as 1, 1 and false as
        // 1, 0, while null is a single 0.
        if (autoRenewing != null) {
            parcel.writeInt(1);
            parcel.writeInt(autoRenewing ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(orderId);
        parcel.writeString(token);
        parcel.writeString(developerPayload);
        // writeParcelable records the class name ahead of the data and also accepts null, so the
        // reader can restore extras, or null, through readParcelable.
        parcel.writeParcelable(extras, flags);
    }

    public static final class PurchaseOptionsCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // In the first argument the outer read is the presence marker and the inner read is
            // the value, so the 1, 0 written for false gives Boolean.FALSE and a lone 0 gives
            // null. The class loader of PurchaseOptions is passed to readParcelable so it can
            // resolve the recorded extras class.
            return new PurchaseOptions(
                    in.readInt() != 0 ? in.readInt() != 0 : null,
                    in.readString(),
                    in.readString(),
                    in.readString(),
                    (PurchaseExtras) in.readParcelable(PurchaseOptions.class.getClassLoader())
            );
        }

        @Override
        public final Object[] newArray(int size) {
            return new PurchaseOptions[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new PurchaseOptionsCreator();
}
