/*
 * Immutable value holding a serial number and a help-text resource id; equality, hashing and text
 * form all come from both fields.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionHelpItemViewModel {
    public final String serialNumber;
    public final int helpTextRes;

    public ConnectionHelpItemViewModel(String serialNumber, int helpTextRes) {
        Intrinsics.checkParameterIsNotNull(serialNumber, "serialNumber");
        this.serialNumber = serialNumber;
        this.helpTextRes = helpTextRes;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ConnectionHelpItemViewModel) {
                ConnectionHelpItemViewModel that = (ConnectionHelpItemViewModel) other;
                // Two items are equal only when the serial numbers match by equals and the
                // resource ids are identical.
                if (Intrinsics.areEqual(this.serialNumber, that.serialNumber) && this.helpTextRes == that.helpTextRes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Example: serial "A" (hash 65) with resource 2 gives 65 * 31 + 2 = 2017.
        return ((this.serialNumber != null ? this.serialNumber.hashCode() : 0) * 31) + this.helpTextRes;
    }

    public String toString() {
        return "ConnectionHelpItemViewModel(serialNumber=" + this.serialNumber + ", helpTextRes=" + this.helpTextRes + ")";
    }
}
