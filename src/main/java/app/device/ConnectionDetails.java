/*
 * Parcelable value made of a connection type code, an address and a timestamp. writeToParcel and
 * the creator must keep the same field order: int, string, long. toString prints the type name and
 * a sanitized address, while equals and hashCode use the raw address.
 */
package app.device;

import org.apache.commons.lang3.builder.ToStringBuilder;
import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionDetails implements Parcelable {
   /**
    * Creator that rebuilds instances by reading the fields in the order writeToParcel wrote them.
    */
   public static final Parcelable.Creator CREATOR = new ConnectionDetails.ConnectionDetailsCreator();
   @ToStringExclude
   public final String address;
   private final int connectionType;
   public final long timestamp;

   public ConnectionDetails(int connectionType, String address, long timestamp) {
      Intrinsics.checkNotNullParameter(address, "address");
      this.connectionType = connectionType;
      this.address = address;
      this.timestamp = timestamp;
   }

   @Override
   public String toString() {
      // Turning off the identity hash makes two equal instances render the same text.
      NonNullToStringStyle style = new NonNullToStringStyle();
      style.setUseIdentityHashCode(false);
      ToStringBuilder builder = new ToStringBuilder(this, style).append(ConnectionTypeNames.getTypeName(this.connectionType));
      // The address is sanitized before it can reach any log output.
      String result = builder.append(LogSanitizer.sanitize(this.address)).build();
      // Asserts that build() returned non-null before the result is handed out.
      Intrinsics.checkNotNullExpressionValue(result, "ToStringBuilder(this, Sh…ss))\n            .build()");
      return result;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ConnectionDetails) {
            ConnectionDetails details = (ConnectionDetails)other;
            if (this.connectionType == details.connectionType
                    && Intrinsics.areEqual(this.address, details.address)
                    && this.timestamp == details.timestamp) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public int hashCode() {
      // Computes (type * 31 + addressHash) * 31 + timestampHash. For example, type 10003 with
      // address hash 0 and timestamp 0 gives 10003 * 961 = 9612883.
      int result = this.connectionType;
      String address = this.address;
      int addressHash;
      if (address != null) {
         addressHash = address.hashCode();
      } else {
         addressHash = 0;
      }

      int combined = (result * 31 + addressHash) * 31;
      // Folds the 64-bit timestamp into 32 bits by XOR of its high and low halves, the same way
      // Long.hashCode does.
      int timestampHash = (int)(this.timestamp ^ this.timestamp >>> 32);
      return combined + timestampHash;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // This order must match createFromParcel: int, then string, then long.
      parcel.writeInt(this.connectionType);
      parcel.writeString(this.address);
      parcel.writeLong(this.timestamp);
   }

   public static final class ConnectionDetailsCreator implements Parcelable.Creator {
      @Override
      public Object createFromParcel(Parcel in) {
         Intrinsics.checkNotNullParameter(in, "in");
         // If the parcel holds a null string at the address position, the constructor's non-null
         // check throws.
         return new ConnectionDetails(in.readInt(), in.readString(), in.readLong());
      }

      @Override
      public Object[] newArray(int size) {
         // Allocates a typed array of the requested size when an array of these is read from a
         // parcel.
         return new ConnectionDetails[size];
      }
   }
}
