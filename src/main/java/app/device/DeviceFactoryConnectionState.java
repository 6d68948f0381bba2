/*
 * Immutable value that pairs a device's discovery info with a connection status. Equality, hashing
 * and the text form are all built from those two fields.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceFactoryConnectionState {
    final DeviceInfo discoveryInfo;
    final ConnectionManager2.ConnectionStatus status;

    public DeviceFactoryConnectionState(DeviceInfo discoveryInfo, ConnectionManager2.ConnectionStatus status) {
        Intrinsics.checkNotNullParameter(discoveryInfo, "discoveryInfo");
        Intrinsics.checkNotNullParameter(status, "status");
        this.discoveryInfo = discoveryInfo;
        this.status = status;
    }

    @Override
    public final boolean equals(Object object) {
        block2: {
            block1: {
                // The labelled breaks work as follows: identity jumps straight to the true return,
                // while a different class or any unequal field jumps past it to the false return.
                if (this == object) break block1;
                if (!(object instanceof DeviceFactoryConnectionState)) break block2;
                DeviceFactoryConnectionState deviceFactoryConnectionState = (DeviceFactoryConnectionState) object;
                if (!Intrinsics.areEqual(this.discoveryInfo, deviceFactoryConnectionState.discoveryInfo) || !Intrinsics.areEqual(this.status, deviceFactoryConnectionState.status))
                    break block2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 * hash(discoveryInfo) + hash(status). For example, hashes
        // 2 and 5 give 67, and a null field would count as 0.
        int n = this.discoveryInfo != null ? ((Object) this.discoveryInfo).hashCode() : 0;
        int n2 = n * 31;
        ConnectionManager2.ConnectionStatus connectionStatus = this.status;
        n = connectionStatus != null ? ((Object) connectionStatus).hashCode() : 0;
        return n2 + n;
    }

    @Override
    public final String toString() {
        return "DeviceFactoryConnectionState(discoveryInfo=" + (Object)this.discoveryInfo + ", status=" + (Object)this.status + ")";
    }
}
