/*
 * Holds a parcelable snapshot of a discovered device: identifiers, name, model, numeric type,
 * optional color values, firmware version and a list of connection addresses. It is built either
 * from a DeviceInfo, which yields exactly one address, or directly from field values.
 * writeToParcel and ParcelCreator must move the fields in the same order so that a parcel round
 * trip gives an equal object. Equality and hashing cover all nine fields, and getId chooses among
 * them through DiscoveredDeviceUtils.resolveId.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SimpleDiscoveryInfo implements Parcelable, DiscoveredDevice3 {

          private String guid;
          private final String productId;
          private String name;
          private final String modelName;
          private final int deviceType;

          private final Integer productColor;

          private final Integer productColorId;
          private final String firmwareVersion;
          private final List<ConnectionDetails> addresses;
          
          @Override
          public String getId() {
             // The constructor requires a non-null name and nothing here reassigns it, so the
             // fallback chain always ends with a non-null id.
             return DiscoveredDeviceUtils.resolveId((DiscoveredDevice3) this);
          }

          @Override
          public String getGuid() {
             return this.guid;
          }

          @Override
          public String getProductId() {
             return this.productId;
          }

          @Override
          public String getName() {
             return this.name;
          }

          @Override
          public int getDeviceType() {
             return this.deviceType;
          }

          @Override
          public List<ConnectionDetails> getAddresses() {
             return this.addresses;
          }

          public SimpleDiscoveryInfo(DeviceInfo discoveryInfo) {
             // The null check sits inside the first argument because nothing may run before
             // this(...), and the later getter calls rely on it. The single address combines the
             // connection type, address and timestamp.
             this(requireDiscoveryInfo(discoveryInfo).getGuid(), discoveryInfo.getSerialNumber(), discoveryInfo.getName(), discoveryInfo.getModelName(), discoveryInfo.getDeviceType(), discoveryInfo.getVendorId(), discoveryInfo.getProductId(), discoveryInfo.getFirmwareVersion(), CollectionsKt.listOf(new ConnectionDetails(discoveryInfo.getConnectionType(), discoveryInfo.getAddress(), discoveryInfo.getTimestamp())));
          }

          private static DeviceInfo requireDiscoveryInfo(DeviceInfo discoveryInfo) {
             Intrinsics.checkNotNullParameter(discoveryInfo, "discoveryInfo");
             return discoveryInfo;
          }

          @Override
          public String toString() {
             return "SimpleDiscoveryInfos(guid=" + this.guid + ", productId=" + this.productId + ", name=" + this.name + ", modelName=" + this.modelName + ", deviceType=" + this.deviceType + ", productColor=" + this.productColor + ", productColorId=" + this.productColorId + ", firmwareVersion=" + this.firmwareVersion + ", addresses=" + this.getAddresses() + ")";
          }

          @Override
          public int hashCode() {
             // Folds the fields in declaration order with factor 31, counting null as 0;
             // deviceType enters as its raw int.
             int result = ((((((this.guid != null ? this.guid.hashCode() : 0) * 31 + (this.productId != null ? this.productId.hashCode() : 0)) * 31 + (this.name != null ? this.name.hashCode() : 0)) * 31 + (this.modelName != null ? this.modelName.hashCode() : 0)) * 31 + this.deviceType) * 31 + (this.productColor != null ? this.productColor.hashCode() : 0)) * 31 + (this.productColorId != null ? this.productColorId.hashCode() : 0);
             result = result * 31 + (this.firmwareVersion != null ? this.firmwareVersion.hashCode() : 0);
             List<ConnectionDetails> addressList = this.addresses;
             result = result * 31 + (addressList != null ? addressList.hashCode() : 0);
             return result;
          }

          
          @Override
          public boolean equals(Object other) {
             if (this == other) {
                return true;
             } else {
                SimpleDiscoveryInfo that;
                if (other instanceof SimpleDiscoveryInfo) {
                   that = (SimpleDiscoveryInfo) other;
                   // addresses is compared through List.equals, so the same addresses in a
                   // different order make the objects unequal.
                   if (Intrinsics.areEqual(that.guid, this.guid) && Intrinsics.areEqual(that.productId, this.productId) && Intrinsics.areEqual(that.name, this.name) && Intrinsics.areEqual(that.modelName, this.modelName) && that.deviceType == this.deviceType && Intrinsics.areEqual(that.productColor, this.productColor) && Intrinsics.areEqual(that.productColorId, this.productColorId) && Intrinsics.areEqual(that.firmwareVersion, this.firmwareVersion) && Intrinsics.areEqual(that.addresses, this.addresses)) {
                      return true;
                   }
                }

                return false;
             }
          }
          
          
          
          public SimpleDiscoveryInfo(String guid, String productId, String name, String modelName, int deviceType, Integer productColor, Integer productColorId, String firmwareVersion, List<ConnectionDetails> addresses) {
             // name, modelName and addresses are required, and every other reference field may be
             // null. The list is stored as given, without a copy.
             Intrinsics.checkNotNullParameter(name, "name");
             Intrinsics.checkNotNullParameter(modelName, "modelName");
             Intrinsics.checkNotNullParameter(addresses, "addresses");
             this.guid = guid;
             this.productId = productId;
             this.name = name;
             this.modelName = modelName;
             this.deviceType = deviceType;
             this.productColor = productColor;
             this.productColorId = productColorId;
             this.firmwareVersion = firmwareVersion;
             this.addresses = addresses;
          }
          
          @Override
          public int describeContents() {
             // Returns 0, declaring no special contents such as file descriptors.
             return 0;
          }
          
          @Override
          public void writeToParcel(Parcel dest, int flags) {
             // createFromParcel must read in exactly this order, so adding or moving a field means
             // changing both methods.
             Intrinsics.checkNotNullParameter(dest, "parcel");
             dest.writeString(this.guid);
             dest.writeString(this.productId);
             dest.writeString(this.name);
             dest.writeString(this.modelName);
             dest.writeInt(this.deviceType);
             Integer colorValue;
             // Each nullable Integer is written as a flag: 1 followed by the value, or 0 alone.
             // With productColor null and productColorId 5, the sequence is 0, 1, 5.
             if (this.productColor != null) {
                dest.writeInt(1);
                colorValue = this.productColor;
                dest.writeInt(colorValue);
             } else {
                dest.writeInt(0);
             }

             if (this.productColorId != null) {
                dest.writeInt(1);
                colorValue = this.productColorId;
                dest.writeInt(colorValue);
             } else {
                dest.writeInt(0);
             }

             dest.writeString(this.firmwareVersion);
             Collection<ConnectionDetails> addressList = this.addresses;
             // The count goes first so the reader knows how many entries follow. Each
             // ConnectionDetails is written as a Parcelable and must implement it, or the cast
             // throws.
             dest.writeInt(addressList.size());
             Iterator<ConnectionDetails> iterator = addressList.iterator();

             while(iterator.hasNext()) {
                ConnectionDetails address = iterator.next();
                dest.writeParcelable((Parcelable)address, flags);
             }
          }


          public static final class ParcelCreator implements Parcelable.Creator {

             @Override
             public SimpleDiscoveryInfo createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "in");
                String guid = in.readString();
                String productId = in.readString();
                // If the name or model name read here is null, the constructor's null check
                // throws.
                String name = in.readString();
                String modelName = in.readString();
                int deviceType = in.readInt();
                Integer productColor;
                if (in.readInt() != 0) {
                   productColor = in.readInt();
                } else {
                   productColor = null;
                }

                Integer productColorId;
                if (in.readInt() != 0) {
                   productColorId = in.readInt();
                } else {
                   productColorId = null;
                }

                String firmwareVersion = in.readString();

                int size;
                ArrayList<ConnectionDetails> addresses;
                // Reads exactly the written count, counting down to zero. A count of 0 gives an
                // empty list, and a negative count makes the ArrayList constructor throw.
                for(size = in.readInt(), addresses = new ArrayList<>(size); size != 0; --size) {
                   // This class's class loader resolves the ConnectionDetails class.
                   addresses.add((ConnectionDetails)in.readParcelable(SimpleDiscoveryInfo.class.getClassLoader()));
                }

                return new SimpleDiscoveryInfo(guid, productId, name, modelName, deviceType, productColor, productColorId, firmwareVersion, addresses);
             }

             @Override
             public SimpleDiscoveryInfo[] newArray(int size) {
                return new SimpleDiscoveryInfo[size];
             }
          }

          
          /**
           * Android finds the creator through this public static field named CREATOR when reading
           * the parcel.
           */
          public static final Parcelable.Creator CREATOR = new SimpleDiscoveryInfo.ParcelCreator();
       }
