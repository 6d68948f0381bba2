/*
 * Represents a version number as an immutable double that can be sorted, compared for equality and
 * passed through an Android Parcel. writeToParcel writes exactly one double and the creator reads
 * exactly one back, so the two sides must stay in step. VERSION_1 and VERSION_2 are shared preset
 * instances.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;
import org.apache.commons.lang3.builder.EqualsBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class FeatureSet implements Parcelable, Comparable {
    public static final ApiVersionCompanion Companion = new ApiVersionCompanion((byte) 0);
    private static final FeatureSet VERSION_1 = new FeatureSet(1.0d);
    private static final FeatureSet VERSION_2 = new FeatureSet(2.0d);
    public static final Parcelable.Creator CREATOR = new ApiVersionCreator();
    private final double value;

    public final int describeContents() {
        return 0;
    }

    public static final class ApiVersionCompanion {
        private ApiVersionCompanion() {
        }

        public ApiVersionCompanion(byte b) {
            this();
        }
    }

    public FeatureSet(double d) {
        this.value = d;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeDouble(this.value);
    }

    /**
     * Casts the raw argument, so comparing against a non-FeatureSet throws ClassCastException.
     * Double.compare orders -0.0 before 0.0 and places NaN after every other value.
     */
    public final int compareTo(Object obj) {
        FeatureSet featureSet = (FeatureSet) obj;
        Intrinsics.checkNotNullParameter(featureSet, "other");
        return Double.compare(this.value, featureSet.value);
    }

    public static final FeatureSet getVersion1() {
        return VERSION_1;
    }

    public final int hashCode() {
        // Double hashing is derived from the bit pattern, the same basis EqualsBuilder uses for
        // doubles. Equal objects therefore hash equally, NaN equals NaN, and 0.0 differs from
        // -0.0, which agrees with compareTo.
        return Double.valueOf(this.value).hashCode();
    }

    public static final class ApiVersionCreator implements Parcelable.Creator {
        public final Object[] newArray(int i) {
            return new FeatureSet[i];
        }

        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads the single double written by writeToParcel; any field added there must be read
            // here in the same order.
            return new FeatureSet(parcel.readDouble());
        }
    }

    public final String toString() {
        return "ApiVersion(value=" + this.value + ")";
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FeatureSet)) {
            return false;
        }
        EqualsBuilder builder = new EqualsBuilder().append(this.value, ((FeatureSet) obj).value);
        Intrinsics.checkNotNullExpressionValue(builder, "EqualsBuilder()\n        …ppend(value, other.value)");
        return builder.isEquals();
    }
}
