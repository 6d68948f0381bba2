/*
 * Pairs a list of BluetoothSource entries with a status string. Both must be non-null at
 * construction, and together they form the whole basis of equals, hashCode and toString.
 */
package app.device;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ResultType {
    public final List<BluetoothSource> devices;
    public final String status;

    public ResultType(List<BluetoothSource> list, String str) {
        Intrinsics.checkNotNullParameter(list, "devices");
        Intrinsics.checkNotNullParameter(str, "status");
        this.devices = list;
        this.status = str;
    }

    public final int hashCode() {
        List<BluetoothSource> list = this.devices;
        int i = 0;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        String str = this.status;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    public final String toString() {
        // The printed label is BluetoothSourceInfo, not the class name.
        return "BluetoothSourceInfo(devices=" + this.devices + ", status=" + this.status + ")";
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResultType)) {
            return false;
        }
        ResultType resultType = (ResultType) obj;
        // List equality is element by element and depends on order, using BluetoothSource.equals,
        // so the same sources in a different order make two results unequal.
        if (!Intrinsics.areEqual((Object) this.devices, (Object) resultType.devices) || !Intrinsics.areEqual((Object) this.status, (Object) resultType.status)) {
            return false;
        }
        return true;
    }
}
