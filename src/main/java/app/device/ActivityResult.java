/*
 * Immutable value holder for one activity result: the request code, the result code and the
 * optional returned Intent. Equality, hashing and the string form are all based on these values.
 */
package app.device;

import android.content.Intent;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityResult {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final boolean equals(Object o1) {
        if (this != o1) {
            if (o1 instanceof ActivityResult) {
                ActivityResult other = (ActivityResult) o1;
                // Two results are equal only when both codes match and the Intents are equal or
                // both null.
                if (this.requestCode == other.requestCode && this.resultCode == other.resultCode && Intrinsics.areEqual(this.data, other.data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: requestCode 2 and resultCode -1 give (2*31 - 1)*31 = 1891, to which the
        // Intent's hash (0 when null) is added.
        int hash = (this.requestCode * 31 + this.resultCode) * 31;
        Intent data = this.data;
        return hash + (data != null ? data.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ActivityResult(requestCode=" + this.requestCode + ", resultCode=" + this.resultCode + ", data=" + this.data + ")";
    }
}
