/*
 * Carries a ProductIrkInfo object as a BmapResponse value. The constructor rejects null; equals,
 * hashCode and toString delegate to that info object, so its own string form appears in the
 * toString output. No decoder is defined here.
 */
package app.device;

import com.tellalin.bmap.model.authentication.ProductIrkInfo;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class ProductIrkStatusResponse implements BmapResponse {

    public static final Companion Companion = new Companion((byte) 0);

    @NotNull
    public final ProductIrkInfo productIrkInfo;

    public ProductIrkStatusResponse(@NotNull ProductIrkInfo productIrkInfo) {
        Intrinsics.checkNotNull(productIrkInfo, "productIrkInfo");
        this.productIrkInfo = productIrkInfo;
    }

    @Override
    public final boolean equals(Object object) {
        // An identity match returns true; otherwise the same class and an equal ProductIrkInfo
        // under Intrinsics.areEqual are required.
        if (this != object) {
            if (object instanceof ProductIrkStatusResponse) {
                ProductIrkStatusResponse response = (ProductIrkStatusResponse) object;
                if (Intrinsics.areEqual(this.productIrkInfo, response.productIrkInfo)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the info object's hash, keeping hashing in step with equals.
        ProductIrkInfo productIrkInfo = this.productIrkInfo;
        if (productIrkInfo != null) {
            return productIrkInfo.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "AuthenticationProductIrkStatusResponse(productIrkInfo=" + this.productIrkInfo + ")";
    }

    public static final class Companion {
        private Companion() {}

        public Companion(byte unused) {
            this();
        }
    }
}
