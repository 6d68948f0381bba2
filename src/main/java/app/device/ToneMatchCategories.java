/*
 * Gson-mapped wrapper for the categories list, with value equality and hashing based on that list.
 */
package app.device;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ToneMatchCategories {
    @SerializedName("categories")
    public List<ToneMatchCategory> categories;

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Equal only to another ToneMatchCategories whose list compares equal, with two null
            // lists counting as equal.
            return (other instanceof ToneMatchCategories) && Intrinsics.areEqual(this.categories, ((ToneMatchCategories) other).categories);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null list hashes to 0, consistent with equality where two null lists match.
        List<ToneMatchCategory> list = this.categories;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "ToneMatchCategories(categories=" + this.categories + ")";
    }
}
