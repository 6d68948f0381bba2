/*
 * Parcelable capability made of an integer type and a FeatureSet version. Its parcel form is the
 * int type followed by the FeatureSet's own parcel form, and the creator reads both back in that
 * order through FeatureSet.CREATOR. Equality and hashing cover both fields, and toString names the
 * type through CapabilityTypes.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;
import org.apache.commons.lang3.builder.ToStringBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class VersionedCapability implements Parcelable, Capability {
   /**
    * Creator that rebuilds instances from the layout writeToParcel produces.
    */
   public static final Parcelable.Creator CREATOR = new VersionedCapability.VersionedCapabilityCreator();
   private final int type;
   private final FeatureSet version;

   public VersionedCapability(int type, FeatureSet version) {
      // The version must be non-null; writeToParcel calls it directly.
      Intrinsics.checkNotNullParameter(version, "version");
      this.type = type;
      this.version = version;
   }

   @Override
   public int getType() {
      return this.type;
   }

   @Override
   public FeatureSet getVersion() {
      return this.version;
   }

   @Override
   public String toString() {
      NonNullToStringStyle style = new NonNullToStringStyle();
      style.setUseIdentityHashCode(false);
      // Appends the type as its readable name and the version under a label, with the identity
      // hash turned off.
      String result = new ToStringBuilder(this, style).append(CapabilityTypes.capabilityTypeName(this.type)).append("version", this.version).build();
      Intrinsics.checkNotNullExpressionValue(result, "ToStringBuilder(this, Sh…ion)\n            .build()");
      return result;
   }

   @Override
   public int hashCode() {
      int result = this.type;
      FeatureSet featureSet = this.version;
      int versionHash;
      if (featureSet != null) {
         versionHash = featureSet.hashCode();
      } else {
         versionHash = 0;
      }

      // Computes type * 31 + versionHash. For example, type 5 with a version hashing to 7 gives
      // 162.
      return result * 31 + versionHash;
   }

   @Override
   public boolean equals(Object other) {
      boolean same = this == other;
      boolean result = true;
      if (!same) {
         if (other instanceof VersionedCapability) {
            VersionedCapability capability = (VersionedCapability)other;
            boolean sameType;
            if (this.type != capability.type) {
               sameType = false;
            } else {
               sameType = true;
            }

            // The types must match and the versions must be equal by areEqual for two capabilities
            // to be equal.
            if (!sameType || !Intrinsics.areEqual(this.version, capability.version)) {
               result = false;
            }
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      parcel.writeInt(this.type);
      // The version writes itself into the same parcel right after the type, with flags 0.
      // createFromParcel must read the int first.
      this.version.writeToParcel(parcel, 0);
   }

   public static final class VersionedCapabilityCreator implements Parcelable.Creator {
      @Override
      public Object createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // Reads the type first, then lets FeatureSet.CREATOR read the version from the same
         // parcel position.
         return new VersionedCapability(in.readInt(), (FeatureSet)FeatureSet.CREATOR.createFromParcel(in));
      }

      @Override
      public Object[] newArray(int size) {
         return new VersionedCapability[size];
      }
   }
}
